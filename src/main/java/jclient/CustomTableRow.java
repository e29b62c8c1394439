package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadWindow;
import feature.customspread.SpreadRow;

import jfix.SecurityType;

import jsetting.Settings;

import jtable.active.TrackedTableModel;
import jcolumn.OrderColumn;

import jtable.basic.CellValue;
import jtable.basic.IColumn;
import jtable.row.RowContainer;
import jtable.row.RowOwner;

import trader.tab.TabContext;

/**
 * The rows of a page's table, a column each: on the quote page, contracts and custom spreads, and
 * an empty row last that takes a new contract (the visible rows subscribe to their market data,
 * the spreads are kept in the user settings); on the orders page, the order rows that its filter
 * lets through, in its order.
 */
public class CustomTableRow extends AbstractTableModel implements TrackedTableModel, RowOwner, OrderResultHandler, RowContainer {

	private static final String SPREADS = "quote.spreads";

	private final int id;
	private final TabContext context;
	private final List<?> columns;
	private final List<LayoutRow> rows = new ArrayList<>();
	private final List<LayoutRow> all = new ArrayList<>();
	private CustomTable table;

	public CustomTableRow(int id, List<OrderColumn> columns) {
		this.id = id;
		this.context = null;
		this.columns = columns;
	}

	CustomTableRow(TabContext context, List<IColumn> columns) {
		this.id = 0;
		this.context = context;
		this.columns = columns;
		List<CustomSpread> spreads = (List<CustomSpread>) Settings.getInstance().getObject(SPREADS);
		if (spreads != null) {
			for (CustomSpread spread : spreads) {
				rows.add(new SpreadRow(this, spread));
			}
		}
		rows.add(new LayoutRow(this));
	}

	void setTable(CustomTable table) {
		this.table = table;
	}

	public CustomTable getTable() {
		return table;
	}

	public int getId() {
		return id;
	}

	public LayoutRow getRow(int index) {
		return rows.get(index);
	}

	/** The column, an IColumn on the quote page, an OrderColumn on the orders page. */
	@SuppressWarnings("unchecked")
	public <T> T getColumn(int index) {
		return (T) columns.get(index);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return context == null ? this.<OrderColumn>getColumn(column).getName() : this.<IColumn>getColumn(column).getHeaderText();
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (context != null) {
			return rows.get(row);
		}
		OrderColumn c = getColumn(column);
		return c.format(new CellValue(c.getValue(rows.get(row))));
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return context != null && this.<IColumn>getColumn(column).isEditable(rows.get(row), null);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		this.<IColumn>getColumn(column).setValue(rows.get(row), null, value);
		fireTableRowsUpdated(row, row);
	}

	@Override
	public boolean isActive() {
		return table != null && table.isShowing();
	}

	@Override
	public boolean isTracking() {
		return true;
	}

	@Override
	public void setVisibleRows(JTable table, int first, int last, boolean force) {
		for (int i = 0; i < rows.size(); i++) {
			if (i >= first && i <= last) {
				rows.get(i).subscribe();
			} else {
				rows.get(i).unsubscribe();
			}
		}
	}

	void refresh(LayoutRow row) {
		int index = rows.indexOf(row);
		if (index >= 0) {
			fireTableRowsUpdated(index, index);
		}
	}

	/** Looks up the stock of a symbol, or of a symbol and its exchange, for the selected row. */
	void lookup(String text) {
		String[] words = text.split("\\s+");
		ContractSpec spec = new ContractSpec();
		spec.setSymbol(words[0]);
		spec.setSecurityType(SecurityType.STOCK);
		spec.setExactMatch(true);
		spec.setExchange("SMART");
		if (words.length > 1) {
			spec.setPrimaryExchange(words[1]);
		}
		AppContext context = AppContext.getInstance();
		context.getContractService().request(spec, new SelectionRefreshHandler(context.getSessionData(), this));
	}

	/** Puts a row of the record in the place of a row; in the place of the empty row, before it. */
	public void setRow(int index, ContractRecord record, boolean notify) {
		rows.get(index).unsubscribe();
		rows.set(index, new LayoutRow(this, record));
		if (index == rows.size() - 1) {
			rows.add(new LayoutRow(this));
		}
		if (notify) {
			fireTableDataChanged();
		}
	}

	/** Tells the table of new data, and keeps its selected cell. */
	@Override
	public void fireTableDataChanged() {
		int row = table == null ? -1 : table.getSelectedRow();
		int column = row < 0 ? 0 : table.getSelectedColumn();
		super.fireTableDataChanged();
		if (row >= 0 && row < rows.size()) {
			table.changeSelection(row, Math.max(column, 0), false, false);
		}
	}

	@Override
	public void onOrderRecord(OrderRecord record) {
		fireTableDataChanged();
	}

	/** The contracts of the rows. */
	public List<OrderRecord> getRecords() {
		List<OrderRecord> records = new ArrayList<>();
		for (LayoutRow row : rows) {
			if (!OrderRecord.isEmpty(row.getContract())) {
				records.add(row.getContract());
			}
		}
		return records;
	}

	public void addSpread(CustomSpread spread) {
		int index = rows.size() - 1;
		rows.add(index, new SpreadRow(this, spread));
		fireTableRowsInserted(index, index);
		saveSpreads();
	}

	private void saveSpreads() {
		ArrayList<CustomSpread> spreads = new ArrayList<>();
		for (LayoutRow row : rows) {
			if (row instanceof SpreadRow) {
				spreads.add(((SpreadRow) row).getSpread());
			}
		}
		Settings.getInstance().setObject(SPREADS, spreads);
		Settings.getInstance().save();
	}

	/** Looks up the contracts of the spreads that have none yet, as those read from the settings. */
	void resolveSpreads() {
		for (LayoutRow row : rows) {
			CustomSpread spread = SpreadRow.spreadOf(row);
			if (spread != null && !spread.isResolvable()) {
				spread.subscribe(() -> ((SpreadRow) row).setSpread(spread));
			}
		}
	}

	/** Edits a spread in the sidecar beside the page. */
	public SpreadEditor getSpreadEditor() {
		return (spread, row) -> CustomSpreadWindow.showEditor(context, spread, edited -> {
			row.setSpread(edited);
			saveSpreads();
		});
	}

	// all the order rows, of which the filter shows some
	void add(LayoutRow row) {
		all.add(row);
	}

	void remove(TableRowModel row) {
		all.remove(row);
	}

	LayoutRow rowOf(int orderId) {
		for (LayoutRow row : all)
			if (row.getOrderId() == orderId)
				return row;
		return null;
	}

	List<LayoutRow> getAll() {
		return all;
	}

	/** Shows the rows again after their orders, the filter or the order changed. */
	void setShown(List<LayoutRow> shown) {
		rows.clear();
		rows.addAll(shown);
		fireTableDataChanged();
	}

	/** The index of the order's row among the rows shown (or all), or -1. */
	public int indexOfOrder(int orderId, boolean all) {
		List<LayoutRow> list = all ? this.all : rows;
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).getOrderId() == orderId)
				return i;
		return -1;
	}

	// a page of its own, without the spreads of the quote page
	CustomTableRow(int id, TabContext context, List<IColumn> columns) {
		this.id = id;
		this.context = context;
		this.columns = columns;
		rows.add(new LayoutRow(this));
	}

	/** Adds the row before the empty last row. */
	void insert(LayoutRow row) {
		int index = rows.size() - 1;
		rows.add(index, row);
		fireTableRowsInserted(index, index);
	}

	@Override
	public void refresh(RowContext row) {
		refresh((LayoutRow) row);
	}

	ContractFilter getFeatureHost() {
		return AppContext.getInstance().getContractFilter();
	}

	/** Brings the page of the name to the front, once the events queued now are done. */
	void select(String name) {
		Log.invokeLater(new FeatureSelectTask(this, new feature.selector.Feature(name)));
	}
}
