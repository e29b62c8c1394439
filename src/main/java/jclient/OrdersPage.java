/*
 * Shows the user's orders in a table whose rows come from a CustomTableRow registered with the
 * table manager, which also reports each order change to onOrderChanged. Every change, and every
 * new choice in the side combo, runs refresh. Refresh keeps the rows that pass the side filter and
 * are either being edited or pass the account filter, sums their net value, and sorts them so that
 * attached orders follow their parent. A new-rows cache, written when an order is acknowledged or
 * its cancel confirmed, decides which rows the renderer sets in bold. Clicks and the Delete key
 * open the extended editor popup or send a cancel through the order services.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;

import jcolumn.CancelOrderColumn;
import jcolumn.Column;
import jcolumn.OrderColumn;
import jcolumn.OrderColumns;
import jcolumn.quotedetails.QuoteDetailsColumn;

import jexec.calc.Calculation;

import jfix.FixOrder;

import ji18n.Language;

import jsetting.Settings;

import jtable.basic.TableConfig;
import jtable.layout.ValueSource;

import jtscomponents.wintab.WintabColorSchemaStyle;

import pelbetec.CancelAction;
import pelbetec.HotkeyAction;
import pelbetec.privatehk.PrivateHotkeyAction;

import qmor.additionalparams.ColumnRegistry;

import trader.common.hotkey.HotkeyNode;
import trader.common.order.OrderTable;
import trader.common.tag.Tag;
import trader.extendedentry.PopupManager;

/**
 * The orders page: the user's orders with their states as the server answers. A click on an
 * order's contract opens the extended order editor beside it; a new order starts from a contract.
 */
public class OrdersPage extends JPanel {
	private static final int TABLE_ID = 1;
	/**
	 * Ids of the columns the editor popup offers; openEditor walks the columns list, so the popup
	 * gets them in that list's order, not this set's.
	 */
	private static final Set<Integer> FLOW_LINE = Set.of(3100, 3294, 3180, 3190, 3912, 3220, 3240, 3900);

	private final List<OrderColumn> columns = new ArrayList<>();
	private final CustomTableRow rows;
	private final OrderTable table;
	private final TableConfig config = new TableConfig();
	private final PopupManager popups = new PopupManager();
	private final NewRowsCache newRows = new NewRowsCache();
	private final AlarmRegistry alarms = new AlarmRegistry();
	private final BaseLayoutFilter accountFilter = new BaseLayoutFilter(new TableLayoutModel("BASE"));
	/**
	 * Net value of one row; refresh sums it over the shown rows into the total label.
	 */
	private final ValueSource netValue = new ValueCalculator((row, calc) -> calc.apply(new NetValueProvider().getValue(row)), Calculation.NET);
	/**
	 * Empty label inside the table that openEditor moves onto the cell the editor opens on.
	 */
	private final JComponent anchor = new JLabel();
	private final JLabel total = new JLabel();
	private final JLabel margin = new JLabel();
	/**
	 * Side filter, replaced by the combo's listener; it starts out accepting every order.
	 */
	private DialogHostFilter filter = new AcceptAllFilter();

	public OrdersPage() {
		super(new BorderLayout());
		setName("ordersPage");
		ColumnRegistry.initialize();
		// Each entry of OrderColumns.ALL must be an OrderColumn, or this cast throws
		// ClassCastException.
		for (Column c : OrderColumns.ALL)
			columns.add((OrderColumn) c);
		// TABLE_ID also goes into every LayoutRow and RowKey this page makes.
		rows = new CustomTableRow(TABLE_ID, columns);
		AppContext.getInstance().getTableManager().register(rows);
		table = new OrderTable(rows);
		table.putClientProperty(HotkeyAction.NODE, new HotkeyNode("orders"));
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
				Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
				// A row is bold while its order record is in the new-rows cache, from its
				// acknowledgement until its cancel is confirmed.
				boolean isNew = newRows.containsAny(List.of(rows.getRow(r).getOrder().getOrderRecord()));
				comp.setFont(comp.getFont().deriveFont(isNew ? Font.BOLD : Font.PLAIN));
				return comp;
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				onClick(e);
			}
		});
		// The flag is static, so the setting read here holds for every user of
		// PrivateHotkeyAction.
		PrivateHotkeyAction.enabled = Settings.getInstance().getBoolean("hotkeys.private");
		if (PrivateHotkeyAction.enabled) {
			CancelAction cancel = new CancelAction(this::cancelSelected);
			// The binding sits on the page with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Delete
			// cancels whenever focus is anywhere inside it, table or bar.
			getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("DELETE"), "cancelOrder");
			getActionMap().put("cancelOrder", cancel);
		}
		AppContext.getInstance().getTableManager().setOrderListener(this::onOrderChanged);
		// the saved alarms load once the program has logged in and shows the page
		addHierarchyListener(e -> {
			// Only the change to showing counts: hiding the page fires the same flag with
			// isShowing false and loads nothing, while each later showing refreshes the alarms
			// again.
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing())
				alarms.refresh();
		});

		JComboBox<String> sides = new JComboBox<>(new String[] { Language.getString("All"), Language.getString("Buy"), Language.getString("Sell") });
		sides.setName("sideFilter");
		sides.addActionListener(e -> {
			int i = sides.getSelectedIndex();
			// Index 0 is All, 1 is Buy and 2 is Sell, matching the item order above.
			filter = i == 0 ? new AcceptAllFilter() : new SideFilter(i == 1 ? FixOrder.BUY : FixOrder.SELL, true);
			refresh();
		});
		total.setName("total");
		margin.setName("margin");
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(sides);
		bar.add(total);
		bar.add(margin);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		table.add(anchor);
	}

	/** A new order on a contract, the one a contract row of the quote page hands on. */
	public void newOrder(String symbol, String secType, String exchange, String currency, double multiplier, char side) {
		DialogHost order = new DialogHost(symbol, side);
		order.setContract(secType, exchange, currency, multiplier);
		// Every new order starts with a quantity of 100.
		order.setQuantity(100);
		LayoutRow row = new LayoutRow(TABLE_ID, order, config);
		rows.add(row);
		refresh();
		validate(); // laid out with its new row, so that the editor anchors on the row's cell
		// Refresh has re-sorted the shown rows, so the new row's index is found by identity rather
		// than taken to be the last.
		int index = 0;
		while (rows.getRow(index) != row)
			index++;
		table.setRowSelectionInterval(index, index);
		openEditor(row, table.getCellRect(index, 0, false));
	}

	private void onClick(MouseEvent e) {
		int r = table.rowAtPoint(e.getPoint());
		int c = table.columnAtPoint(e.getPoint());
		// rowAtPoint and columnAtPoint give -1 for a click outside the cells.
		if (r < 0 || c < 0)
			return;
		LayoutRow row = rows.getRow(r);
		// Only two column kinds react: the quote details column opens the editor on that cell, and
		// the cancel column cancels when its cell is not empty.
		if (rows.getColumn(c) instanceof QuoteDetailsColumn)
			openEditor(row, table.getCellRect(r, c, false));
		else if (rows.getColumn(c) instanceof CancelOrderColumn && !"".equals(rows.getValueAt(r, c)))
			orders().cancel(row.getOrder(), new CancelSource(e, rows.getColumn(c)));
	}

	private void cancelSelected(CancelSource source) {
		int r = table.getSelectedRow();
		// Delete follows the same rule as a click on the cancel column: the column with id 3950
		// must show a non-empty value for the selected row; with no selection r is -1 and nothing
		// happens.
		if (r >= 0 && !"".equals(rows.getValueAt(r, columns.indexOf(OrderColumns.ALL.getColumn(3950)))))
			orders().cancel(rows.getRow(r).getOrder(), source);
	}

	/** Opens the editor on the row, anchored on its cell; a second click on the row closes it. */
	private void openEditor(LayoutRow row, Rectangle cell) {
		anchor.setBounds(cell);
		Set<Column> selection = new LinkedHashSet<>();
		for (OrderColumn c : columns)
			if (FLOW_LINE.contains(c.getId()))
				selection.add(c);
		ActionMap actions = new ActionMap();
		actions.put(Tag.SAVE, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				orders().transmit(row.getOrder());
			}
		});
		actions.put(Tag.MARGIN_CHECK_ACTION, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The margin figure is shown with grouping and two decimals, so 12345.678 shows as
				// 12,345.68.
				orders().checkMargin(row.getOrder(), m -> margin.setText(Language.format("Margin_of", new Object[] { row.getOrder(), String.format("%,.2f", m) })));
			}
		});
		// The popup opens one pixel inside the cell's top left corner and offers the columns
		// gathered in selection.
		popups.showPopup(table, table, new Point(cell.x + 1, cell.y + 1), row, () -> selection, actions, WintabColorSchemaStyle.POPUP, false, null);
	}

	private void onOrderChanged(DialogHost order) {
		LayoutRow row = rows.rowOf(order.getOrderId());
		// an order sent with its parent gets its row once the server has it
		if (row == null && order.getParentOrder() != null)
			rows.add(row = new LayoutRow(TABLE_ID, order, config));
		OrderRecord record = order.getOrderRecord();
		// The containsAny check keeps a record from entering the cache twice when an
		// acknowledgement repeats.
		if (order.getOrderState() == OrderState.acknowledgedState() && !newRows.containsAny(List.of(record)))
			newRows.put(new RowKey(TABLE_ID, order.getOrderId()), record);
		if (order.getOrderState() == OrderState.cancelConfirmedState())
			newRows.removeByOrder(row);
		alarms.onRecordChanged(record);
		refresh();
	}

	/** Shows the rows that the filters let through, oldest first, and their net value. */
	private void refresh() {
		List<LayoutRow> shown = new ArrayList<>();
		double net = 0;
		for (LayoutRow row : rows.getAll())
			if (filter.accept(row.getOrder()) && (row.getOrder().isEditing() || accountFilter.accept(row))) {
				shown.add(row);
				net += netValue.value(row);
			}
		Comparator<OrderRecord> byTime = new OrderRecordComparator();
		// attached orders follow their parent, in the order they came in
		shown.sort(Comparator.comparing((LayoutRow r) -> (r.getOrder().getParentOrder() == null ? r.getOrder() : r.getOrder().getParentOrder()).getOrderRecord(), byTime)
				.thenComparing(r -> r.getOrder().getParentOrder() != null));
		rows.setShown(shown);
		// The total is formatted like the margin, so 1500.5 shows as 1,500.50.
		total.setText(Language.format("Net_value", new Object[] { String.format("%,.2f", net) }));
	}

	private OrderManager orders() {
		// Looked up from the context on each call rather than kept in a field.
		return AppContext.getInstance().getOrderServices();
	}
}
