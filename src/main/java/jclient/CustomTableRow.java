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
import jtable.basic.IColumn;
import jtable.jtsrow.RowView;
import jtable.row.RowOwner;

import trader.tab.TabContext;

/**
 * The rows of a page: contracts and custom spreads, and an empty row last that takes a new
 * contract. The visible rows subscribe to their market data. The spreads are kept in the user
 * settings.
 */
public class CustomTableRow extends AbstractTableModel implements TrackedTableModel, RowOwner, OrderResultHandler {

	private static final String SPREADS = "quote.spreads";

	private final TabContext context;
	private final List<IColumn> columns;
	private final List<LayoutRow> rows = new ArrayList<>();
	private RowView table;

	CustomTableRow(TabContext context, List<IColumn> columns) {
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

	void setTable(RowView table) {
		this.table = table;
	}

	public RowView getTable() {
		return table;
	}

	public LayoutRow getRow(int index) {
		return rows.get(index);
	}

	public IColumn getColumn(int index) {
		return columns.get(index);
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
		return columns.get(column).getHeaderText();
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return columns.get(column).isEditable(rows.get(row), null);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		columns.get(column).setValue(rows.get(row), null, value);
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
		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();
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
}
