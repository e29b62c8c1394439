package trader.extendedentry.attached;

import qmor.additionalparams.AnchoredDialog;

class ScheduleUpdateTask
    implements Runnable
{
	final AttachedOrderPanel owner;
	
    ScheduleUpdateTask( AttachedOrderPanel owner )
    {
    	this.owner = owner;
    }
    
    public void run( )
    {
        // Releases the content panel's size on the panel's anchored dialog ancestor, if the
        // dialog was not closed meanwhile.
        AnchoredDialog dialog = AnchoredDialog.findAncestor(owner);
        if (dialog != null)
            dialog.releaseContentSize(AttachedOrderPanel.getContentPanelFor(owner) );
    }
}
