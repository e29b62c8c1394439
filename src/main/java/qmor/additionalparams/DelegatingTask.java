package qmor.additionalparams;

/**
 * Timed task that hands each tick to its owner's refreshValues.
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
    owner.refreshValues();
  }
}
