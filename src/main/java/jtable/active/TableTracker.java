/*
 * Keeps a tracking table model told which rows are on screen. Listeners are wired only when the
 * table is a JTable whose model is a TrackedTableModel with tracking already on; otherwise the
 * table field stays null and refresh does nothing. Scroll bar changes and HierarchyWatcher both
 * call refresh, and HierarchyWatcher also rewrites the shared scrollPane and hasRootPane fields.
 * refresh chooses, by tracking status, between an immediate update and one of four delayed
 * actions, all ending in updateVisibleRows. destroy calls destroy on the four actions and removes
 * both listeners.
 */
package jtable.active;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.HierarchyListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import jutils.thread.DelayedAction;

import obtator.trader.common.Destroyable;

public class TableTracker implements Destroyable
{
	private final TrackedTable	table;
	/**
	 * Swapped by HierarchyWatcher as the scroll-pane ancestor changes; null while there is none.
	 */
	JScrollPane					scrollPane;
	javax.swing.event.ChangeListener	scrollListener;
	private HierarchyListener	hierarchyListener;
	/**
	 * While false, updateVisibleRows reports the rows as -1 to -1.
	 */
	boolean						hasRootPane;
	
	private final DelayedAction	delayedUpdater;
	private final DelayedAction	slowUpdater;
	private final DelayedAction	fastUpdater;
	private DelayedAction		currentUpdater;
	
	JTable getTable() { return (JTable)table; }

	public TableTracker( TrackedTable table)
	{
		// Four separate actions: delayed and slow wait 1000 ms, fast and current wait 100 ms. Slow
		// and current serve forced refreshes and run a forced update; delayed and fast run an
		// unforced one.
		delayedUpdater = DelayedAction.create(1000, 
				new Runnable()
				{
					@Override public void run() { updateVisibleRows( false); }
				});

		slowUpdater = DelayedAction.create(1000, 
				new Runnable()
				{
					@Override public void run() { updateVisibleRows( true); }
				});

		fastUpdater = DelayedAction.create(100, 
				new Runnable()
				{
					@Override public void run() { updateVisibleRows( false); }
				});

		currentUpdater = DelayedAction.create(100, 
				new Runnable()
				{
					@Override public void run() { updateVisibleRows( true); }
				});

		
		// Checked once: a table whose model is not tracking at this point never gets listeners.
		if( table instanceof JTable && ((JTable)table).getModel() instanceof TrackedTableModel && ((TrackedTableModel)((JTable)table).getModel()).isTracking() )
		{
			this.table = table;
			installListeners();
		}
		else
			this.table = null;
	}

	private void installListeners()
	{
		scrollListener = new ChangeListener()
		{
			@Override public void stateChanged( ChangeEvent e) { refresh( false); }
		};

		hasRootPane = SwingUtilities.getAncestorOfClass( JRootPane.class, getTable()) != null;

		hierarchyListener = new HierarchyWatcher( this);
		getTable().addHierarchyListener( hierarchyListener);
	}
	
	public void destroy()
	{
		delayedUpdater.destroy();
		slowUpdater.destroy();
		fastUpdater.destroy();
		currentUpdater.destroy();

		if( scrollPane != null)
		{
			scrollPane.getVerticalScrollBar().getModel().
				removeChangeListener( scrollListener);
			scrollPane = null;
		}

		// With a null table, installListeners never ran, so no hierarchy listener exists to
		// remove.
		if( hierarchyListener == null) { return; }
		if( table == null) { return; }
		
		((JComponent)table).removeHierarchyListener( hierarchyListener);
	}

	private void updateVisibleRows( boolean force)
	{
		TableModel model = getTable().getModel();
		
		if( model instanceof TrackedTableModel)
		{
			TrackedTableModel tm = (TrackedTableModel)model;
			
			if( tm.isTracking() )
			{
				Rectangle rect;
				
				// A viewport parent's view rect is already in the table's own coordinates.
				if( getTable().getParent() instanceof JViewport)
				{
					rect = ((JViewport)getTable().getParent()).getViewRect();
				}
				else
				{
					JViewport vp = (JViewport)SwingUtilities.getAncestorOfClass(
							JViewport.class, getTable());
					if( vp != null)
					{
						// Otherwise the table bounds are clipped to the nearest viewport's view
						// rect and converted from the parent's coordinates to the table's; with no
						// viewport the table supplies its tracked bounds.
						Rectangle tblVis = vp.getViewRect();
						rect = new Rectangle();
						Rectangle2D.intersect(
								getTable().getBounds(), tblVis, rect);
						//obtain the visible rect of the JTable
						rect = SwingUtilities.convertRectangle(
								getTable().getParent(), rect, getTable());
					} else { rect = table.getTrackedBounds(); }
				}

				int i1 = hasRootPane ? getTable().rowAtPoint(rect.getLocation()) : -1;
				// The bottom probe sits 5 pixels above the lower edge, e.g. a rect at y=0 with
				// height 200 over 20-pixel rows probes y=195, giving row 9.
				int i2 = hasRootPane ? getTable().rowAtPoint(
					 new Point( rect.x, rect.y + rect.height - 5) ) : -1;
				// visible area extends past the last row: track up to the last row
				if( i1 >= 0 && i2 == -1 && hasRootPane)
					i2 = model.getRowCount() - 1;

				tm.setVisibleRows( getTable(), i1, i2, force);
			}
		}
	}
	
	/**
	 * REALTIME updates at once; CURRENT schedules a 100 ms action; any other status a 1000 ms one.
	 * force selects the actions that pass force=true.
	 */
	public void refresh( boolean force)
	{
		if( table != null)
		{
			if( force)
			{
				if( table.getTrackingStatus() == TrackingStatus.REALTIME)
				{
					updateVisibleRows(force);
					return;
				}
				if( table.getTrackingStatus() == TrackingStatus.CURRENT)
				{
					currentUpdater.schedule();
					return;
				}
				slowUpdater.schedule();
				return;
			}
			if( table.getTrackingStatus() == TrackingStatus.REALTIME)
			{
				updateVisibleRows(force);
				return;
			}
			if( table.getTrackingStatus() == TrackingStatus.CURRENT)
			{
				fastUpdater.schedule();
				return;
			}
			this.delayedUpdater.schedule();
		}
	}
}
