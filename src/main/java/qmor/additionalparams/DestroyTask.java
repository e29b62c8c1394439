package qmor.additionalparams;

/**
 * Runnable wrapper so the inline handle can be destroyed from a queued task.
 */
final class DestroyTask implements Runnable
{
  final qmor.additionalparams.ModelTable owner;
  final feature.xmlalgo.inline.InlineHandle task;

  DestroyTask(ModelTable owner, feature.xmlalgo.inline.InlineHandle task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public void run()
  {
    task.destroy();
  }
}
