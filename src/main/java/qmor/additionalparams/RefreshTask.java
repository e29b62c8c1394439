package qmor.additionalparams;

class RefreshTask implements Runnable
{
final AnchoredDialog owner;

RefreshTask(AnchoredDialog owner)
 {
  this.owner = owner;
 }

public void run()
 {
  // Runnable, so starting the resize animation can be scheduled.
  owner.resizeAnimation.start();
 }

} // End RefreshTask.
