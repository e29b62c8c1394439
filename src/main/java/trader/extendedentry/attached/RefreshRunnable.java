/*
 * Runnable that refreshes a section's selection when run, so the refresh can be queued for later
 * execution, for example with invokeLater.
 */
package trader.extendedentry.attached;

class RefreshRunnable
    implements Runnable
{
	final AbstractAttachedSection owner;
	
	RefreshRunnable( AbstractAttachedSection owner )
	{
		this.owner = owner;
	}
	
    public void run()
    {
        owner.updateSelection();
    }
}
