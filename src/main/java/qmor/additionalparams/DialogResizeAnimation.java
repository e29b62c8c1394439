/*
 * Animates an AnchoredDialog's content panel from its current preferred size to the size it takes
 * once the registered SizeController steps apply. onStart reads the panel size after every step
 * has stored its size (start) and again after every step is reset (end), then restores all steps.
 * onStep scales every step and interpolates the panel between the two sizes. onFinish fits each
 * step's width, releases the panel size and empties the step list, so steps must be added again
 * before each run. finished is false only while a run is in progress, and the run cannot be
 * interrupted.
 */
package qmor.additionalparams;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;

import jutils.Log;
import jutils.thread.ComponentAnimator;

final class DialogResizeAnimation extends ComponentAnimator
{
  private final List steps = new ArrayList();
  private Dimension startSize;
  private Dimension endSize;
  /**
   * Largest content-pane size reserved so far when Log.isAlternatePlatform is true. It only grows,
   * so later runs whose sizes fit inside it skip re-packing.
   */
  private Dimension maxSize = new Dimension();
  private boolean finished = true;
  final AnchoredDialog owner;

  public boolean isFinished() { return finished; }

  @Override
  public boolean isInterruptible() { return false; }

  public DialogResizeAnimation(AnchoredDialog owner,
    JDialog dialog)
  {
    super(dialog, 18, 35);
    this.owner = owner;
  }

  public void addStep(SizeController step)
  {
    steps.add(step);
  }

  @Override
  protected void onStart()
  {
    // Marks the run as unfinished until onFinish sets it.
    finished = false;

    final JDialog dialog = (JDialog)getTarget();

    AnchoredDialog.applyOpacity(dialog);

    for (final Iterator i = steps.iterator(); i.hasNext();)
    {
      final SizeController	 step = (SizeController)i.next();

      step.storeSize();

      if (AnchoredDialog.flowFlag != 0)
        break;
    }

    startSize = owner.contentPanel.getPreferredSize();

    for (final Iterator i = steps.iterator(); i.hasNext();)
    {
      final SizeController	 step = (SizeController)i.next();

      step.resetSize();

      if (AnchoredDialog.flowFlag != 0)
        break;
    }

    endSize = owner.contentPanel.getPreferredSize();

    for (final Iterator i = steps.iterator(); i.hasNext();)
    {
      final SizeController	 step = (SizeController)i.next();

      step.restoreSize();

      if (AnchoredDialog.flowFlag != 0)
        break;
    }

    // Pins the panel at the measured start size, so the first frame begins exactly where the
    // dialog currently is.
    owner.contentPanel.setPreferredSize(startSize);

    if (AnchoredDialog.flowFlag == 0)
      owner.contentPanel.invalidate();

    if (Log.isAlternatePlatform())
    {
      final Dimension startSize = this.startSize;
      final Dimension endSize = this.endSize;

      // On the alternate platform, the content pane is sized once to cover both ends, with
      // headroom, instead of being packed on every step.
      Dimension dimension =
        new Dimension(Math.max(startSize.width, endSize.width), Math
          .max(startSize.height, endSize.height));

      if ((AnchoredDialog.flowFlag == 0) && (dimension.width <= maxSize.width)
        && (dimension.height <= maxSize.height))
        return;

      // Headroom adds half in each dimension: a 200x100 need reserves 300x150. The reservation
      // never shrinks below the previous maximum.
      maxSize =
        new Dimension(Math.max((int)(dimension.width * 1.5), maxSize.width),
          Math.max((int)(dimension.height * 1.5), maxSize.height));

      int width = owner.savedWidth;

      // A positive savedWidth acts as a floor on the reserved width.
      if ((AnchoredDialog.flowFlag != 0) || (width > 0))
      {
        if (maxSize.width < owner.savedWidth)
          maxSize.width = owner.savedWidth;
      }

      dialog.getContentPane().setPreferredSize(maxSize);
      dialog.pack();
    }
    else
      dialog.pack();
  }

  @Override
  protected void onStep(double amount)
  {
    for (final Iterator i = steps.iterator(); i.hasNext();)
    {
      final SizeController	 step = (SizeController)i.next();

      step.scaleSize(amount);

      if (AnchoredDialog.flowFlag != 0)
        break;
    }

    // Panel size is interpolated between the two measured ends by the current progress amount.
    final Dimension preferredSize = AnchoredDialog.interpolate(startSize,
      endSize, amount);

    owner.contentPanel.setPreferredSize(preferredSize);
    owner.contentPanel.invalidate();

    final JDialog dialog = (JDialog)getTarget();

    dialog.getContentPane().invalidate();
    dialog.getRootPane().invalidate();

    boolean validate = (Log.isAlternatePlatform());

    if (AnchoredDialog.flowFlag == 0)
    {
      // On the alternate platform, validation is enough because the pane already has room.
      // Elsewhere the dialog is packed each step.
      if (validate)
      {
        dialog.validate();
        return;
      }

      dialog.pack();

      int width = dialog.getWidth();

      // After packing, a dialog narrower than savedWidth is widened back to it. A zero or negative
      // width means the dialog has no size yet, so it is left alone.
      if (width <= 0)
        return;

      if (dialog.getWidth() >= owner.savedWidth)
        return;
    }

    dialog.setSize(owner.savedWidth, dialog.getHeight());
  }

  @Override
  protected void onFinish()
  {
    // Each step adjusts to its final width before the panel's fixed preferred size is released.
    for (final Iterator i = steps.iterator(); i.hasNext();)
    {
      final SizeController	 step = (SizeController)i.next();

      step.fitWidth();

      if (AnchoredDialog.flowFlag != 0)
        break;
    }

    owner.contentPanel.setPreferredSize(null);
    owner.contentPanel.invalidate();

    final JDialog dialog = (JDialog)getTarget();

    boolean resized = (Log.isAlternatePlatform());

    if (AnchoredDialog.flowFlag == 0)
    {
      if (resized)
      {
        dialog.getContentPane().setPreferredSize(null);
        dialog.validate();
        // Steps are discarded on both finish paths, so every run starts with an empty list.
        steps.clear();
        finished = true;
        return;
      }

      dialog.pack();

      int width = dialog.getWidth();

      if ((width > 0) && (dialog.getWidth() < owner.savedWidth))
        dialog.setSize(owner.savedWidth, dialog.getHeight());
    }
    else if (resized)
      dialog.setSize(owner.savedWidth, dialog.getHeight());

    steps.clear();
    finished = true;
  }

}
