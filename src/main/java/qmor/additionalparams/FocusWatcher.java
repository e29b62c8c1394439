package qmor.additionalparams;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jtable.basic.BasicTable;

/**
 ** Hides the owner's attached panel when the permanent focus owner
 ** lies in a window other than the table's, the owner, or a window
 ** owned by the owner.
 **/

class FocusWatcher implements PropertyChangeListener
{
final AnchoredDialog owner;

KeyboardFocusManager focusManager;

public FocusWatcher(AnchoredDialog owner, KeyboardFocusManager keyFocus)
 {
  this.owner = owner;
  this.focusManager = keyFocus;
 }

/**
 * Walks up from the permanent focus owner to its first root pane container, then decides.
 */
public void propertyChange(PropertyChangeEvent evt)
 {
  BasicTable table = owner.getTableAncestor();
  // Ignored while the owner is hidden or has no table.
  if (!owner.isVisible() || table == null)
    return;

  Component comp = focusManager.getPermanentFocusOwner();
  while (comp != null)
   {
    // Focus in the table or any descendant of it keeps the panel.
    if (comp == table)
    return;

    // Only the first root pane container reached is checked.
    if (comp instanceof RootPaneContainer)
     {
      Component tableRoot = SwingUtilities.getRoot((Component)table);
      if (comp == tableRoot)
      return;

      if (comp == owner)
      return;

      Window ownerWindow = getOwnerWindow((RootPaneContainer)comp);
      if (ownerWindow == owner)
      return;

      owner.hideAttachedPanel();
      return;
     }

    comp = comp.getParent();
   }
 }

private Window getOwnerWindow(RootPaneContainer comp)
 {
  // Non-window containers have no owner here, so unless they are the table's root or the owner,
  // the panel hides.
  if (!(comp instanceof Window))
    return null;

  return ((Window)comp).getOwner();
 }

} // End FocusWatcher.
