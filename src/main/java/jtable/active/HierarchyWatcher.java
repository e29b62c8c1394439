/*
 * Watches hierarchy changes of the tracked table and updates the owning TableTracker's shared
 * fields in place. A change in whether a root pane is an ancestor is recorded and triggers an
 * unforced refresh. A change of the enclosing scroll pane moves the tracker's scroll listener from
 * the old vertical scroll bar model to the new one.
 */
package jtable.active;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

// Follows the table's root pane and keeps the scroll listener on the enclosing scroll pane.
class HierarchyWatcher implements HierarchyListener
{
	HierarchyWatcher( TableTracker owner) { m_owner = owner; }
    @Override
	public void hierarchyChanged( HierarchyEvent e)
    {
    	{
    		boolean hasRootPane = SwingUtilities.getAncestorOfClass( JRootPane.class, m_owner.getTable()) != null;
    		if( hasRootPane != m_owner.hasRootPane)
    		{
    			m_owner.hasRootPane = hasRootPane;
    			m_owner.refresh( false);
    		}
    	}

		JScrollPane scrollPane =
			(JScrollPane)SwingUtilities.getAncestorOfClass(
				JScrollPane.class, m_owner.getTable());
		// Compared by identity, so the listener is only moved when the ancestor is a different
		// instance; a null ancestor just detaches it.
		if( scrollPane != m_owner.scrollPane)
		{
			if( m_owner.scrollPane != null)
				m_owner.scrollPane.getVerticalScrollBar().getModel().
					removeChangeListener( m_owner.scrollListener);

			m_owner.scrollPane = scrollPane;

			if( m_owner.scrollPane != null)
			{
				m_owner.scrollPane.getVerticalScrollBar().getModel().
					addChangeListener( m_owner.scrollListener);
			}
		}
    }

    private final TableTracker	m_owner;
}
