/*
 * A JTable bound to a SparseLayoutModel that shows one order's row, with column widths and the row
 * height fitted to the content. Every cell is drawn by one shared TextRenderer, which the model's
 * CellDecorator, when set, fills and wraps. Cells edit through a combo box when the column offers
 * choices, and through a text field otherwise. Contract and hedge-type edits go to showContextMenu
 * and setHedgingType instead of the model, and the additional parameters column opens a dialog
 * placed against its cell.
 */
package jtscomponents.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.DialogHost;

import jcolumn.AdditionalParametersColumn;
import jcolumn.Column;
import jcolumn.ContractColumn;
import jcolumn.HedgeTypeColumn;
import jcolumn.OrderColumn;

import jtable.basic.BasicTableModel;
import jtable.basic.CellValue;
import jtable.basic.TextRenderer;

import qmor.additionalparams.AdditionalParametersDialog;

import trader.common.data.OrderData;
import trader.common.quote.Quote;

/**
 * A table that shows the fields of one order as cells, each with its caption, and edits them
 * in place.
 */
public class SparseTable extends JTable implements BasicTableModel {
	/**
	 * getCellRenderer always returns this one instance, so prepareRenderer must set its text and
	 * alignment for each cell before it is painted.
	 */
	private final TextRenderer textRenderer = new TextRenderer();
	/**
	 * Windows added through registerPopup; release disposes each one still listed.
	 */
	private final List<Window> popups = new ArrayList<>();
	/**
	 * An empty label added to the table; editCellAt moves it onto the cell's rectangle so the
	 * parameters dialog is placed against that cell.
	 */
	private final JLabel anchor = new JLabel();
	private int minimumRowHeight = 16;
	/**
	 * Rows the scroll viewport asks room for; with a row height of 20 and 1 row, the preferred
	 * viewport height is 20.
	 */
	private int visibleRowCount = 1;
	private boolean cellEditingEnabled = true;
	private Quote quote;

	public SparseTable() {
		this(null);
	}

	public SparseTable(SparseLayoutModel model) {
		// A null model keeps JTable's default model, so setModel must come before any method that
		// calls getSparseModel.
		if (model != null)
			setModel(model);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setShowGrid(false);
		setSurrendersFocusOnKeystroke(true);
		setName("flowLine");
		add(anchor);
	}

	public SparseLayoutModel getSparseModel() {
		return (SparseLayoutModel) getModel();
	}

	public void setSortable(boolean sortable) {
		setAutoCreateRowSorter(sortable);
	}

	public void setMinimumRowHeight(int height) {
		minimumRowHeight = height;
	}

	public void setStriped(boolean striped) {
		setShowHorizontalLines(striped);
	}

	public void setHeaderVisible(boolean visible) {
		if (!visible)
			setTableHeader(null);
	}

	public void setCellEditingEnabled(boolean enabled) {
		cellEditingEnabled = enabled;
	}

	/** The cell being edited keeps its caption panel's look. */
	public void setEditingEffectHidden(boolean hidden) {
		putClientProperty("JTable.editingEffectHidden", hidden);
	}

	/** The flow line shows its visible rows in a scroll pane. */
	public boolean isScrollable() {
		return true;
	}

	public void setVisibleRowCount(int rows) {
		visibleRowCount = rows;
	}

	public void setQuote(Quote quote) {
		this.quote = quote;
		repaint();
	}

	public Quote getQuote() {
		return quote;
	}

	public int getDataRowCount() {
		return getRowCount();
	}

	/** Lays out the columns of the model again, each as wide as its column and its decoration. */
	public void refreshStructure() {
		// Rebuilds the TableColumns from the model first, so the widths below land on fresh
		// columns in model order.
		createDefaultColumnsFromModel();
		SparseLayoutModel model = getSparseModel();
		for (int i = 0; i < getColumnCount(); i++) {
			Column column = model.getLayoutColumn(i);
			// Takes the larger of the column's width and its default width, e.g. 60 and 80 give
			// 80; a decorator's extra width is added only when there is a row.
			int width = Math.max(column.getWidth(), column.getDefaultWidth());
			CellDecorator decorator = model.getRowRenderer();
			if (decorator != null && model.getRow() != null)
				width += decorator.getCellSize(model.getRow(), column, new Dimension(width, getRowHeight())).size().width;
			TableColumn tc = getColumnModel().getColumn(i);
			tc.setPreferredWidth(width);
			tc.setWidth(width);
		}
		updateRowHeights();
	}

	public void updateRowHeights() {
		// Starts at the minimum and grows to the tallest preferred renderer height in row 0; with
		// no row it stays at the minimum.
		int height = minimumRowHeight;
		for (int c = 0; c < getColumnCount(); c++)
			if (getRowCount() > 0)
				height = Math.max(height, prepareRenderer(getCellRenderer(0, c), 0, c).getPreferredSize().height);
		if (height != getRowHeight())
			setRowHeight(height);
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return new Dimension(getPreferredSize().width, visibleRowCount * getRowHeight());
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return textRenderer;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		SparseLayoutModel model = getSparseModel();
		Column col = model.getLayoutColumn(column);
		// The superclass fills the shared renderer with the value and selection state first;
		// without a decorator, that result is used as is.
		Component c = super.prepareRenderer(renderer, row, column);
		CellDecorator decorator = model.getRowRenderer();
		if (decorator == null)
			return c;
		// The column formats the raw value, and the decorator receives both the value and that
		// text and may replace the text.
		String text = col.format(new CellValue(getValueAt(row, column)));
		textRenderer.setText(decorator.getDisplayText(col, new CellValue(getValueAt(row, column)), text));
		textRenderer.setHorizontalAlignment(col.isRightAligned() ? TextRenderer.RIGHT : TextRenderer.LEFT);
		// The decorator gets the model's LayoutRow and may return a component other than c.
		return decorator.prepareCellComponent(0, row, model.getRow(), col, c);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		Column col = getSparseModel().getLayoutColumn(column);
		Object[] choices = col instanceof OrderColumn ? ((OrderColumn) col).getChoices() : null;
		// A new editor is built on each call, so no state carries from one cell to the next;
		// non-OrderColumn columns get a text field.
		DefaultCellEditor editor = choices != null ? new DefaultCellEditor(new JComboBox<>(choices)) : new DefaultCellEditor(new JTextField());
		// A single click starts editing, instead of the default two.
		editor.setClickCountToStart(1);
		editor.getComponent().setName("cellEditor");
		return editor;
	}

	/** The parameters cell opens the order's additional parameters instead of an editor. */
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		if (!cellEditingEnabled)
			return false;
		if (getSparseModel().getLayoutColumn(column) instanceof AdditionalParametersColumn) {
			anchor.setBounds(getCellRect(row, column, false));
			new AdditionalParametersDialog(anchor, getSparseModel().getRow()).open();
			// Returns false because no editor was started; the dialog does the editing.
			return false;
		}
		return super.editCellAt(row, column, e);
	}

	public void removeEditorOnFocusLost() {
		if (isEditing())
			getCellEditor().stopCellEditing();
	}

	public void repaintRows() {
		repaint();
	}

	public void release() {
		removeEditor();
		// Iterates over a copy, so popups that unregister themselves while being disposed do not
		// disturb the loop.
		for (Window popup : new ArrayList<>(popups))
			popup.dispose();
	}

	// a contract typed in is looked up, another hedge type asks for another hedge
	@Override
	public void setValueAt(Object value, int row, int column) {
		Column col = getSparseModel().getLayoutColumn(column);
		// A typed contract is trimmed and upper-cased before the lookup, e.g. " es h4 " becomes
		// "ES H4"; neither this branch nor the hedge-type branch writes to the model.
		if (col instanceof ContractColumn)
			showContextMenu(value.toString().trim().toUpperCase(), null);
		else if (col instanceof HedgeTypeColumn)
			setHedgingType((HedgingTypeEnum) value);
		else
			super.setValueAt(value, row, column);
	}

	/** Offers the contracts of the name; a table of attached orders takes the one picked. */
	public void showContextMenu(String systemName, OrderData orderData) {
	}

	public void setHedgingType(HedgingTypeEnum hedgingType) {
	}

	/** The order the table edits, which updates the orders attached to it. */
	public DialogHost getEditorContext() {
		// This is DialogHost.EMPTY when the model holds no row.
		return getSparseModel().getOrder();
	}

	public Component getTableComponent() {
		return this;
	}

	public Component getTable() {
		return this;
	}

	public void fireTableDataChanged() {
		// Lets code that holds only the table tell every listener of the model, including this
		// table, that its data changed.
		getSparseModel().fireTableDataChanged();
	}

	@Override
	public void registerPopup(Window popup) {
		popups.add(popup);
	}

	@Override
	public void unregisterPopup(Window popup) {
		popups.remove(popup);
	}
}
