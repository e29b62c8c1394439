/*
 * Runnable that hides the owner's attached panel, so the hide can be scheduled.
 */
package qmor.additionalparams;

class OverlayCloseTask implements Runnable
{
final OverlayMouseListener listener;

OverlayCloseTask(OverlayMouseListener listener)
 {
  this.listener = listener;
 }

public void run()
 {
  listener.popup.owner.hideAttachedPanel();
 }

} // End OverlayCloseTask.
