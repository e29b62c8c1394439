package jclient;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;

import jclient.record.RecordLists;
import jclient.record.RecordRow;

import jcolumn.Column;
import jcolumn.ContractDecoration;
import jcolumn.Layout;
import jcolumn.style.DecoratedValue;
import jcolumn.style.DecorationStyle;

import jtable.basic.IColumn;
import jtable.basic.RowData;
import jtable.basic.TableConfig;
import jtable.jtsrow.RowView;
import jtable.row.RowContainer;
import jtable.row.RowOwner;
import jtable.row.TableRow;

/**
 * A row of a layout table: the row of a contract, or the text the user typed for one (an empty
 * row takes a new contract), which subscribes to its contract's market data while visible; or
 * the row of an order, with its table's settings.
 */
public class LayoutRow extends TableRowModel implements RowData, TableRow, RecordRow, DataModelListener {

	private final RowOwner owner;
	private ContractRecord record = OrderRecord.EMPTY;
	private String text = "";
	private DialogHost order;
	private TableConfig config;

	public LayoutRow(RowOwner owner) {
		super(0);
		this.owner = owner;
	}

	public LayoutRow(int tableId, DialogHost order, TableConfig config) {
		super(tableId);
		this.owner = null;
		this.order = order;
		this.config = config;
	}

	LayoutRow(RowOwner owner, ContractRecord record) {
		this(owner);
		this.record = record;
	}

	@Override
	public ContractRecord getRecord() {
		return record;
	}

	public OrderRecord getContract() {
		return record;
	}

	String getText() {
		return text;
	}

	void setText(String text) {
		this.text = text;
	}

	public boolean isVirtual() {
		return hasOverline();
	}

	public int getRowType() {
		return 0;
	}

	public boolean keepAliveAllowed() {
		return true;
	}

	public List getDependencies() {
		return RecordLists.DEFAULT;
	}

	public void subscribe() {
		getContract().marketData().subscribe(this, 6);
		listenToAccessLevel(true);
	}

	public void unsubscribe() {
		getContract().marketData().unsubscribe(this);
		listenToAccessLevel(false);
	}

	public String getTitle(Layout layout) {
		return OrderRecord.isEmpty(record) ? text : record.getDescription();
	}

	public DecoratedValue[] getColumnStyles() {
		DecoratedValue[] styles = getDefaultStyles();
		// access level: a contract's row tells that its market data is delayed
		if (!OrderRecord.isEmpty(record) && context().getAccessLevel().isDelayed()) {
			styles = java.util.Arrays.copyOf(styles, styles.length + 1);
			styles[styles.length - 1] = DecorationStyle.NORMAL.styleNotation(ji18n.Language.getString("Delayed"));
		}
		return styles;
	}

	public DecoratedValue[] getDefaultStyles() {
		return OrderRecord.isEmpty(record) ? new DecoratedValue[] { DecorationStyle.NORMAL.styleNotation(text) }
				: new ContractDecoration(record).getValues();
	}

	public Column getColumn(Layout layout, int column) {
		return layout.getColumn(column);
	}

	public void decorate(RowView rowView, IColumn column, Component comp, boolean selected, boolean hovering) {
		((JLabel) comp).setHorizontalAlignment(column.getAlignment());
		column.renderCell(this, null, comp, selected, hovering);
	}

	public void onClick(RowView rowView, IColumn column, MouseEvent e) {
		column.onCellClick(this, null, e);
	}

	public CustomTableRow getPage() {
		return (CustomTableRow) owner;
	}

	public void refresh() {
		getPage().refresh(this);
	}

	@Override
	public void onChanged(DataModel model) {
		refresh();
	}

	@Override
	public String toString() {
		return DecoratedValue.join(getColumnStyles());
	}

	public static AppContext context() {
		return AppContext.getInstance();
	}

	@Override
	public int getOrderId() {
		return order == null ? 0 : order.getOrderId();
	}

	public DialogHost getOrder() {
		return order;
	}

	public DialogHost getHost() {
		return order;
	}

	public DialogHost getDialogHost() {
		return order;
	}

	/** The order notifies the observers of the row. */
	public DialogHost getNotifier() {
		return order;
	}

	public TableConfig getTableConfig() {
		return config;
	}

	public OrderRecord contract() {
		return order == null ? record : order.getOrderRecord();
	}

	public boolean isOrderRow() {
		return order != null;
	}

	/** Whether the row's contract can be traded: not an expired one. */
	public boolean isTradable() {
		return !contract().hasNotice();
	}

	// access level: the rows are laid out again by one updater
	private static final LayoutRow UPDATER = new LayoutRow(null);

	static LayoutRow getInstance() {
		return UPDATER;
	}

	void update(RowData row) {
		((LayoutRow) row).refresh();
	}

	@Override
	RowContainer container() {
		return owner instanceof RowContainer ? (RowContainer) owner : null;
	}
}
