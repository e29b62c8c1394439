/*
 * Size controller that moves the order panel between a collapsed and an expanded preferred size.
 * storeSize records the collapsed size and resetSize records the expanded one. Both must run
 * before scaleSize, which sets the preferred size interpolated for the given factor. restoreSize
 * returns the panel to the collapsed size and disables the owner's state button. fitWidth clears
 * the fixed size so the layout decides again, and re-enables the button.
 */
package trader.extendedentry.attached;

import java.awt.Dimension;

import javax.swing.JPanel;

import qmor.additionalparams.AnchoredDialog;
import qmor.additionalparams.SizeController;

final class PanelSizeAnimator
	implements SizeController
{
	private final JPanel panel;
	
	private Dimension collapsedSize;
	private Dimension expandedSize;
    final AttachedOrderPanel owner;
    
	PanelSizeAnimator( AttachedOrderPanel owner, JPanel panel )
	{
		this.owner = owner;
		this.panel = panel;
	}
	
    public void storeSize( )
    {
        collapsedSize = panel.getPreferredSize( );
    }
    
    public void resetSize( )
    {
    	// Visibility is set to match the selection before measuring, so the captured expanded size
    	// reflects what the current state shows.
    	AttachedOrderPanel.updateVisibilityFor(owner, AttachedOrderPanel.isSelectedFor(owner) );
        AttachedOrderPanel.invalidateUpFor( panel );
        expandedSize = panel.getPreferredSize( );
    }

    public void restoreSize( )
    {
        // When the panel is unselected, visibility is set to the negation of false, which is true.
        if ( !AttachedOrderPanel.isSelectedFor(owner))
            AttachedOrderPanel.updateVisibilityFor(owner, !AttachedOrderPanel.isSelectedFor(owner) );
            
        panel.setPreferredSize( collapsedSize );
        AttachedOrderPanel.invalidateUpFor( panel );
        // The state button stays disabled until fitWidth enables it again.
        AttachedOrderPanel.getStateButtonFor(owner).setEnabled( false );
    }
    
    public void scaleSize( double factor )
    {
        Dimension currentSize = AnchoredDialog.interpolate( collapsedSize, expandedSize, factor );
        panel.setPreferredSize( currentSize );
        panel.invalidate( );
    }
    
    public void fitWidth( )
    {
        if ( !AttachedOrderPanel.isSelectedFor(owner))
        {
        	// When unselected, visibility is set back to false and the section controller, if
        	// there is one, is reset.
        	AttachedOrderPanel.updateVisibilityFor(owner, AttachedOrderPanel.isSelectedFor(owner) );
	        if ( AttachedOrderPanel.getSectionControllerFor(owner) != null )
	            AttachedOrderPanel.getSectionControllerFor(owner).reset( );      
            // A null preferred size lets the layout manager compute the size again, in both
            // branches.
            panel.setPreferredSize( null );
            panel.invalidate( );
        }
        else 
        {
            panel.setPreferredSize( null );
            panel.invalidate( );
        }
        AttachedOrderPanel.getStateButtonFor(owner).setEnabled( true );
    }
};
