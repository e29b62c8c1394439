/*
 * Shows a layout model's visible columns as a table and lets each column drive its own width,
 * header renderer, cell renderer and per-cell tooltip. The columns are not built from the model
 * automatically: createColumns builds them from the layout, and columnAt maps a view index through
 * the model index into the visible column list. A left click on a header sorts a sortable model by
 * that column, or by the sub-column that a ColumnProvider picks from the click's offset inside the
 * header.
 */
package jtable.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jcolumn.Column;
import jcolumn.PopupDisplay;
import jcolumn.TickerColumn;
import jcolumn.sort.Sortable;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnProvider;
import jtable.basic.LayoutTableModel;
import jtable.basic.RowKey;
import jtable.basic.WidthProvider;

import jtscomponents.plaf.JtsLFTableHeaderUI;

/**
 * A table of the columns of its model's layout: each column renders, tells its tooltip and sizes
 * its cells; a click on a header sorts by its column (for a column standing for several, by the
 * one under the mouse).
 */
public class LayoutTable extends JTable {

	public LayoutTable(TableModel model) {
		super(model);
		// Columns come only from createColumns, so a change in the model's structure does not
		// replace them with default columns.
		setAutoCreateColumnsFromModel(false);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		JTableHeader header = getTableHeader();
		header.setReorderingAllowed(false);
		// The header UI reads its text colour from this client property, so it starts as the
		// header's own foreground.
		header.putClientProperty(JtsLFTableHeaderUI.FOREGROUND_KEY, header.getForeground());
		ToolTipManager.sharedInstance().registerComponent(this);
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int col = header.columnAtPoint(e.getPoint());
				if (col < 0 || !SwingUtilities.isLeftMouseButton(e) || !(getModel() instanceof SortableModel)) {
					return;
				}
				Object c = columnAt(col);
				if (c instanceof ColumnProvider) {
					// The x is made relative to the left edge of the header cell; for example, a
					// click at x 130 in a column starting at 100 passes 30.
					c = ((ColumnProvider) c).getTickerColumn(LayoutTable.this, e.getX() - header.getHeaderRect(col).x);
				}
				// Columns that are not sortable, and providers that return anything else, leave
				// the order unchanged.
				if (c instanceof SortableColumn) {
					((SortableModel) getModel()).getSorter().sortBy((SortableColumn) c);
					((Sortable) getModel()).sort();
					header.repaint();
				}
			}
		});
		header.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				header.repaint();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				PopupDisplay.hide();
			}
		});
	}

	public LayoutTableModel layoutModel() {
		return (LayoutTableModel) getModel();
	}

	public Column columnAt(int viewColumn) {
		return layoutModel().getLayout().getVisibleColumns().get(convertColumnIndexToModel(viewColumn));
	}

	/** Makes the table's columns those of the layout. */
	public void createColumns() {
		// Column i is bound to model index i, in the order of the layout's visible columns, so
		// columnAt finds the same column the table shows.
		DefaultTableColumnModel cm = new DefaultTableColumnModel();
		int i = 0;
		for (Column c : layoutModel().getLayout().getVisibleColumns()) {
			// A WidthProvider computes its width from this table; any other column uses its fixed
			// preferred width.
			TableColumn tc = new TableColumn(i++, c instanceof WidthProvider ? ((WidthProvider) c).preferredWidth(this) : c.getPreferredWidth());
			tc.setHeaderValue(c.getDisplayName());
			if (c instanceof TickerColumn) {
				tc.setHeaderRenderer(((TickerColumn) c).getHeaderRenderer());
			}
			cm.addColumn(tc);
		}
		setColumnModel(cm);
	}

	/** The headers show the columns' titles again. */
	public void updateTitles() {
		// Assumes the column count still matches the layout's visible columns, as it does right
		// after createColumns.
		for (int i = 0; i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setHeaderValue(columnAt(i).getDisplayName());
		}
		getTableHeader().repaint();
	}

	private RowKey keyOf(int row, int column) {
		// The model's row object for this cell, wrapped as the key by which a ticker column looks
		// up its renderer and tooltip; the model must be a BasicTableModel.
		return new RowKey(((BasicTableModel) getModel()).getRowObject(row, convertColumnIndexToModel(column)));
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		Column c = columnAt(column);
		return c instanceof TickerColumn ? ((TickerColumn) c).getRenderer(keyOf(row, column)) : super.getCellRenderer(row, column);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		int row = rowAtPoint(e.getPoint()), col = columnAtPoint(e.getPoint());
		// There is no tooltip outside the cells or over columns that are not ticker columns.
		if (row < 0 || col < 0 || !(columnAt(col) instanceof TickerColumn)) {
			return null;
		}
		return ((TickerColumn) columnAt(col)).getTooltipAt(keyOf(row, col), getValueAt(row, col), e);
	}
}
