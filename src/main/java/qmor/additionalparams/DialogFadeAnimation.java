/*
 * Animates an AnchoredDialog opening in two halves. In the first half the dialog fades in while
 * its content panel is held 2 pixels tall. In the second half it is fully opaque while the panel
 * grows to the height captured at start. Each step sets the panel's preferred size, re-lays out
 * the dialog and repaints the connector, which carries the current opacity as a client property.
 * The owner's fadedIn is false between onStart and onFinish, and a reversed run ends by hiding the
 * dialog.
 */
package qmor.additionalparams;

import java.awt.Dimension;

import javax.swing.JDialog;

import jutils.Log;
import jutils.thread.ComponentAnimator;

import trader.common.FontUtil;

final class DialogFadeAnimation extends ComponentAnimator
{
  private int height;
  private boolean running;
  final AnchoredDialog owner;

  public boolean isRunning() { return running; }

  public DialogFadeAnimation(AnchoredDialog owner, JDialog target)
  {
    super(target, 20, 35);
    this.owner = owner;
  }

  @Override
  protected void onStart()
  {
    owner.fadedIn = false;
    // running is set here and cleared in onFinish; fadedIn is false for the same span.
    running = true;

    final JDialog dialog = (JDialog)getTarget();

    // The panel's current height becomes the target for the second half. It must be read here,
    // before onStep starts overwriting the preferred size.
    height = owner.contentPanel.getHeight();

    if (AnchoredDialog.flowFlag == 0)
    {
      if (Log.isAlternatePlatform())
      {
        final Dimension preferredSize = owner.contentPanel.getPreferredSize();
        dialog.getContentPane().setPreferredSize(preferredSize);
      }

      AnchoredDialog.applyOpacity(dialog);
    }
  }

  @Override
  public void onStep(double amount)
  {
    final JDialog dialog = (JDialog)getTarget();
    // half is -1 below the midpoint, 0 exactly at it and 1 above it, so amount 0.5 still takes the
    // fading branch.
    final int half = amount < .5 ? -1 : amount == .5 ? 0 : 1;

    int newHeight;

    if (AnchoredDialog.flowFlag == 0)
    {
      // the first half changes the opacity, the second half the height
      if (half <= 0)
      {
        // Opacity is twice the progress. For example, amount 0.25 gives 0.5, and amount 0.5 gives
        // full opacity just as the growing half begins.
        final float opacity = (float)(amount * 2.0);
        setDialogOpacity(dialog, opacity);
        owner.connector.putClientProperty("opacity", opacity);
        newHeight = 2;
      }
      else
      {
        setDialogOpacity(dialog, 1.0f);
        owner.connector.putClientProperty("opacity", null);
        // Maps the second half onto 0..height. For example, with a height of 200 at amount 0.75:
        // (0.75 - 0.5) * 2 * 200 = 100.
        newHeight = (int)(height * (amount - .5) * 2.0);
      }
    }
    else
      newHeight = half;

    final Dimension preferredSize = new Dimension(owner.contentPanel
      .getWidth(), newHeight);

    owner.contentPanel.setPreferredSize(preferredSize);

    if (AnchoredDialog.flowFlag == 0)
    {
      dialog.getContentPane().invalidate();

      if (Log.isAlternatePlatform())
        dialog.validate();
      else
        dialog.pack();
    }
    else
      dialog.pack();

    // Only forward runs show the dialog. They show it on the first step where it is hidden,
    // validating first so it appears at its current size.
    if ((AnchoredDialog.flowFlag == 0) && (!isReversed()))
    {
      if (!dialog.isVisible())
      {
        ((JDialog)getTarget()).validate();
        dialog.setVisible(true);
      }
    }

    owner.connector.repaint();
  }

  @Override
  protected void onFinish()
  {
    final JDialog dialog = (JDialog)getTarget();

    // Clearing the fixed preferred size hands panel sizing back to the layout once the animation
    // is over.
    owner.contentPanel.setPreferredSize(null);

    boolean resized = Log.isAlternatePlatform();

    if (AnchoredDialog.flowFlag == 0)
    {
      if (resized)
        dialog.getContentPane().setPreferredSize(null);

      resized = isReversed();
    }

    if (AnchoredDialog.flowFlag == 0)
    {
      if (resized)
      {
        if (dialog.isVisible())
          dialog.setVisible(false);

        running = false;
        owner.fadedIn = true;
        return;
      }

      dialog.validate();

      resized = isStopped();
    }

    if (AnchoredDialog.flowFlag != 0)
      return;

    // A forward run that ran to completion, not stopped, queues a RepaintTask so the dialog is
    // repainted after layout settles.
    if (!resized)
      Log.invokeLater(new RepaintTask(dialog));

    running = false;
    owner.fadedIn = true;
  }

  /**
   * Window opacity is used where supported. Otherwise pane opacity is used, but only when
   * Log.isAlternatePlatform is true.
   */
  private void setDialogOpacity(final JDialog dialog, final float opacity)
  {
    if (AnchoredDialog.flowFlag == 0)
    {
      if (FontUtil.isOpacitySupported(dialog))
      {
        FontUtil.setWindowOpacity(dialog, opacity);
        return;
      }

      if (Log.isAlternatePlatform())
        FontUtil.setPaneOpacity(dialog, opacity);
    }
    else
    {
      if (FontUtil.isOpacitySupported(dialog))
        FontUtil.setPaneOpacity(dialog, opacity);
    }
  }
}
