package qmor.additionalparams;

/**
 * Timed task that hands each tick to ModelTable.onTimer for its owner.
 */
final class DelegatingTask extends jutils.thread.TimedTask
{
  final qmor.additionalparams.ModelTable owner;

  DelegatingTask(ModelTable owner, int priority)
  {
    super(priority);
    this.owner = owner;
  }

  @Override
  public void run()
  {
    ModelTable.onTimer(owner);
  }
}
