/*
 * Runnable that calls destroy on the stored inline handle, so that teardown can be queued to run
 * later.
 */
package qmor.additionalparams;

final class DestroyTask implements Runnable
{
  final feature.xmlalgo.inline.InlineHandle handle;

  DestroyTask(feature.xmlalgo.inline.InlineHandle handle)
  {
    this.handle = handle;
  }
  
  @Override
  public void run()
  {
    handle.destroy();
  }
}
