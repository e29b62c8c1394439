/*
 * Shows a row model as a table in which the cell's column supplies the renderer and the editor for
 * that row, and the row decorates each rendered component and handles clicks. View column indexes
 * are turned into model indexes before the column is looked up, so moved columns still find their
 * own column. Every model change refreshes a tracker that covers only the visible rectangle.
 */
package jtable.jtsrow;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.CustomTable;
import jclient.CustomTableRow;

import jtable.active.TableTracker;
import jtable.active.TrackedTable;
import jtable.active.TrackingStatus;
import jtable.basic.IColumn;
import jtable.basic.RowData;

import trader.common.data.RecordTransferHandler;

/**
 * A table of layout rows in columns: each cell is rendered by its column and decorated by its
 * row, a click goes to the row, and the visible rows are tracked for their market data.
 */
public class RowView extends CustomTable implements TrackedTable {

	private final CustomTableRow rows;
	private final TableTracker tracker;

	public RowView(CustomTableRow rows) {
		super(rows);
		this.rows = rows;
		setName("rows");
		setFillsViewportHeight(true);
		setSurrendersFocusOnKeystroke(true);
		setDragEnabled(true);
		setTransferHandler(new RecordTransferHandler());
		// Assigned only after the superclass constructor has finished, so any tableChanged call
		// made during that constructor sees tracker as null.
		tracker = new TableTracker(this);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int column = columnAtPoint(e.getPoint());
				// Both methods give -1 for a point outside any cell, such as the empty area below
				// the last row that the filled viewport height shows; such clicks reach no row.
				if (row >= 0 && column >= 0) {
					rows.getRow(row).onClick(RowView.this, column(column), e);
				}
			}
		});
	}

	/**
	 * Goes through the model index, so a column dragged to another view position still resolves to
	 * its own column in the row model.
	 */
	private IColumn column(int viewColumn) {
		return rows.getColumn(convertColumnIndexToModel(viewColumn));
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return column(column).getRenderer(rows.getRow(row));
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		return column(column).getEditor(rows.getRow(row), null);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// Runs after the superclass has prepared the component, so the row's decoration comes on
		// top of the standard colours and selection setup.
		rows.getRow(row).decorate(this, column(column), c, isRowSelected(row), false);
		return c;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// The guard covers calls made before the final field is assigned, as described above.
		if (tracker != null) {
			tracker.refresh(false);
		}
	}

	/**
	 * Looks each selected view row up in the row model as it stands; the result is an empty array
	 * when nothing is selected.
	 */
	public RowData[] getSelectedRowData() {
		int[] selected = getSelectedRows();
		RowData[] data = new RowData[selected.length];
		for (int i = 0; i < selected.length; i++) {
			data[i] = rows.getRow(selected[i]);
		}
		return data;
	}

	@Override
	public Rectangle getTrackedBounds() {
		return getVisibleRect();
	}

	@Override
	public TrackingStatus getTrackingStatus() {
		return TrackingStatus.CURRENT;
	}
}
