package qmor.additionalparams;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 ** Saves, resets and restores the preferred size of a panel
 ** shown in an AnchoredDialog.
 **/

class PanelSizer implements SizeController
{
final AnchoredDialog owner;
final JPanel panel;

private Dimension savedSize;
private Dimension originalSize;

PanelSizer(AnchoredDialog owner, JPanel panel)
 {
  this.owner = owner;
  this.panel = panel;
 }

/**
 ** Remembers the panel size in 'savedSize', then locks the
 ** dialog's content size.
 **/

public void storeSize()
 {
  if (panel != null)
   {
    // An explicit preferred size wins over the current size, so a size set by restore or scale is
    // kept.
    savedSize = (panel.isPreferredSizeSet())
                ? panel.getPreferredSize()
                : panel.getSize();
   }

  owner.lockContentSize();
 }

/**
 ** Clears the preferred sizes of the panel and of the dialog's
 ** content panel, remembering the panel's natural size.
 **/

public void resetSize()
 {
  if (panel != null)
   {
    panel.setPreferredSize(null);
    panel.invalidate();

    // With the preferred size cleared, this is the layout's natural size.
    originalSize = panel.getPreferredSize();
   }

  owner.contentPanel.setPreferredSize(null);
  owner.contentPanel.invalidate();
 }

/**
 ** Applies the saved size to the panel, if there is one.
 **/

public void restoreSize()
 {
  // Nothing to restore until storeSize has run with a panel.
  if (panel == null || savedSize == null)
    return;

  panel.setPreferredSize(savedSize);
  panel.invalidate();
 }

/**
 ** Sets the panel to a size interpolated between the saved
 ** and the original size by 'scale'.
 **/

public void scaleSize(double scale)
 {
  if (panel == null)
    return;

  // Expects storeSize and resetSize to have set both sizes first.
  panel.setPreferredSize(AnchoredDialog.interpolate(savedSize, originalSize, scale));
  panel.invalidate();
 }

/**
 ** Clears the panel's preferred size and widens the dialog to its
 ** saved width, if it is narrower.
 **/

public void fitWidth()
 {
  if (panel == null)
   return;

  panel.setPreferredSize(null);
  panel.invalidate();

  int width = owner.savedWidth;
  // A non-positive saved width means none, and the dialog keeps its size.
  if (width <= 0)
    return;

  // The dialog is only ever widened, never narrowed.
  if (owner.getSize().width >= owner.savedWidth)
    return;

  owner.setSize(owner.savedWidth, owner.getSize().height);
 }

} // End PanelSizer.
