package trader.extendedentry.attached;

import qmor.additionalparams.AnchoredDialog;

class ScheduleUpdateTask
    implements Runnable
{
	final AttachedOrderPanel owner;
	
    ScheduleUpdateTask( AttachedOrderPanel owner1 )
    {
    	owner = owner1;
    }
    
    public void run( )
    {
        // Releases the header panel's content size on the panel's anchored dialog ancestor.
        AnchoredDialog.findAncestor(owner).releaseContentSize(AttachedOrderPanel.getHeaderPanelFor(owner) );
    }
}
