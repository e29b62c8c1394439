/*
 * Middle step of the deferred highlight: requests focus for the holder's window, then schedules a
 * DelayedApplyTask with a delay argument of 10, so the attribute is applied after the focus
 * request instead of within this call.
 */
package trader.extendedentry;

import obtator.jutils.thread.Timers;

class FocusRequestTask implements Runnable
{

    // ----------------------------------------------------------------------------
    public void run()
    {
        holder.window.requestFocus();
        Timers.schedule(10, new DelayedApplyTask(this));
    }


    // ----------------------------------------------------------------------------
    FocusRequestTask(ClosingWindowListener holder)
    {
        this.holder = holder;
    }


    // ----------------------------------------------------------------------------
    final ClosingWindowListener holder;


}
