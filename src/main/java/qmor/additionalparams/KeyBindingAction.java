package qmor.additionalparams;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 ** Adds mapping from 'stroke' to another action -- 'this', on 'component'.
 ** This intercepts key events from 'stroke'. If 'stroke' is already bound to
 ** an action, that action is retrieved and can be performed from this.
 ** Once 'this' is no longer needed, the user must restore original mapping by
 ** calling restore().
 **/

public abstract class KeyBindingAction extends AbstractAction
{
private final JComponent component;
private final KeyStroke stroke;
private final String key;
private final int condition;
private Object savedKey;
private Action savedAction;

/**
 * The default condition fires while focus is inside 'component'.
 */
public KeyBindingAction(JComponent component, KeyStroke stroke)
 {
  this(component, stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
 }

public KeyBindingAction(JComponent component, KeyStroke stroke, int condition)
 {
  this.component = component;
  this.stroke = stroke;
  this.condition = condition;

  // Built from the class name and hashCode, so each instance uses its own action map key.
  this.key = makeKey();
  InputMap im = component.getInputMap(condition);

  if (im != null)
   {
    // Captures the previous binding before overwriting it, so restore can put it back.
    savedKey = im.get(stroke);
    if (savedKey != null)
     savedAction = component.getActionMap().get(savedKey);
   }

  im.put(stroke, key);
  component.getActionMap().put(key, this);
 }

private String makeKey()
 { return getClass().getName() + "@" + hashCode(); }

public void restore()
 {
  component.getActionMap().remove(key);
  // Both the key and the action are needed to restore. Otherwise the stroke is simply unbound.
  if (savedKey != null && savedAction != null)
   {
    component.getInputMap(condition).put(stroke, savedKey);
    component.getActionMap().put(savedKey, savedAction);
    return;
   }

  component.getInputMap(condition).remove(stroke);
 }

/**
 * Lets a subclass fall through to the original behaviour. Does nothing when nothing was bound.
 */
public void runSavedAction(ActionEvent evt)
 {
  if (savedAction == null)
    return;

  savedAction.actionPerformed(evt);
 }

} // End KeyBindingAction.
