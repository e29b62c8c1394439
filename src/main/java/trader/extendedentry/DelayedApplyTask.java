/*
 * Last step of the deferred highlight: when run, it applies the validation result to the editor
 * panel through OrderEntryPanel.applyAttributeOn, reading both from the ClosingWindowListener held
 * by its FocusRequestTask.
 */
package trader.extendedentry;

class DelayedApplyTask implements Runnable
{

    // ----------------------------------------------------------------------------
    public void run()
    {
        OrderEntryPanel.applyAttributeOn(focusTask.holder.editor, focusTask.holder.result);
    }


    // ----------------------------------------------------------------------------
    DelayedApplyTask(FocusRequestTask focusTask)
    {
        this.focusTask = focusTask;
    }


    // ----------------------------------------------------------------------------
    final FocusRequestTask focusTask;


}
