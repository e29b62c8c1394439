/*
 * Exercises the editor of a new IBM buy order through its Swing components, with a stub server the
 * class logs in to once. Before each test a fresh editor opens with a limit of 150; after each
 * test every anchored dialog and sidecar is disposed. Helpers find showing components by walking
 * every window, and they click section headers only when all three are enabled. They also wait for
 * an exact number of attached-order rows, and set row fields by layout column id on the event
 * thread. Tests run in name order, a1 to a7. sent() reads which attached orders the parent
 * currently has selected.
 */
package trader.extendedentry.attached;

import static jclient.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.CustomTableRow;
import jclient.DialogHost;
import jclient.OrdersPage;

import jfix.FixOrder;

import jsetting.AttachedOrderData2;
import jsetting.PriceTypeQuantityUnit;
import jsetting.Settings;

import jtscomponents.sidecar.Sidecar;
import jtscomponents.table.sparse.SparseTable;

import qmor.additionalparams.AnchoredDialog;

import stubs.StubServer;

import trader.order.Quantity;
import trader.order.Unit;

/** The attached orders of a new order in its editor, with the stand-in server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AttachedOrdersTest {
	private static StubServer server;
	/**
	 * Replaced before each test. sent() and the assertions on group and parent read from it.
	 */
	private DialogHost parent;

	@BeforeClass
	public static void start() throws Exception {
		server = startLoggedIn("demo", "demo");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** A new buy of 100 IBM at 150. */
	@Before
	public void newOrder() throws Exception {
		parent = buy();
		parent.setLimitPrice(150);
	}

	/** A new buy of 100 IBM without a price, as the quote page starts it; its editor opens. */
	private static DialogHost buy() throws Exception {
		onEdt(() -> {
			find(JTabbedPane.class, "tabs").setSelectedIndex(1);
			find(OrdersPage.class, "ordersPage").newOrder("IBM", "STK", "SMART", "USD", 1, FixOrder.BUY);
			return null;
		});
		// Waits for the hedge header and for the editor's fade-in, so later clicks do not land
		// while the dialog is still animating.
		waitFor(() -> enabled("Attached_hedge") && AnchoredDialog.findAncestor(find(SparseTable.class, "flowLine")).isFadedIn(), "editor faded in");
		// The editor's flowLine row holds the new order, which becomes the parent.
		return onEdt(() -> find(SparseTable.class, "flowLine").getSparseModel().getOrder());
	}

	@After
	public void closeEditor() throws Exception {
		onEdt(() -> {
			// Disposing them keeps find from picking up a leftover editor or sidecar in the next
			// test.
			for (Window w : Window.getWindows())
				if (w instanceof AnchoredDialog || w instanceof Sidecar)
					w.dispose();
			return null;
		});
	}

	/**
	 * Every window is walked, but only components that are showing are kept.
	 */
	private static <T extends Component> List<T> showing(Class<T> type) throws Exception {
		return onEdt(() -> {
			List<T> found = new ArrayList<>();
			for (Window w : Window.getWindows())
				collect(w, type, found);
			return found;
		});
	}

	/**
	 * Depth-first over the component tree. Children of a hidden container are visited but fail
	 * isShowing, since that also needs every ancestor to be showing.
	 */
	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c) && c.isShowing())
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	private static boolean enabled(String name) {
		// The null check comes first because the button may not exist yet while the editor is
		// still building.
		return find(AbstractButton.class, name) != null && find(AbstractButton.class, name).isEnabled();
	}

	/** Clicks a section's header once its animation is over. */
	private static void section(String name) throws Exception {
		waitFor(() -> enabled("Attached_bracket") && enabled("Attached_group") && enabled("Attached_hedge"), "headers");
		click(name);
	}

	/** The tables of the rows of the expanded section, once they show. */
	private static List<AttachedOrdersTable> rows(int count) throws Exception {
		// The count must match exactly, so rows(0) waits until every row has gone.
		waitFor(() -> showing(AttachedOrdersTable.class).size() == count, count + " rows");
		return showing(AttachedOrdersTable.class);
	}

	private static DialogHost order(SparseTable row) throws Exception {
		return onEdt(() -> row.getSparseModel().getOrder());
	}

	/** Sets a field of an attached order's row as its cell editor does. */
	private static void set(SparseTable row, int id, Object value) throws Exception {
		onEdt(() -> {
			// The id names a column of the row's layout, which is mapped to its current model
			// index. Row 0 is used because each table holds one order.
			int column = row.getSparseModel().getColumnIndex(row.getSparseModel().getLayout().getColumn(id));
			row.setValueAt(value, 0, column);
			return null;
		});
	}

	private static AbstractButton button(Container c, String text) {
		List<AbstractButton> buttons = new ArrayList<>();
		collect(c, AbstractButton.class, buttons);
		// get() throws if no button carries the text, which fails the test.
		return buttons.stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private static void clickBox(String name) throws Exception {
		onEdt(() -> {
			find(JCheckBox.class, name).doClick();
			return null;
		});
	}

	private List<DialogHost> sent() throws Exception {
		return onEdt(() -> parent.attachedOrders().selected());
	}

	private static <T> T waitForValue(Callable<T> value, String what) throws Exception {
		// After the wait, the value is read once more on the event thread, and that read is the
		// one returned.
		waitFor(() -> value.call() != null, what);
		return onEdt(value);
	}

	@Test
	public void a1ASectionExpandsAndCollapsesTheOthers() throws Exception {
		section("Attached_bracket");
		waitFor(() -> find(JCheckBox.class, "Profit_taker") != null && find(JCheckBox.class, "Stop_loss") != null, "bracket");
		section("Attached_group");
		waitFor(() -> find(AbstractButton.class, "Attached_group_add") != null && find(JCheckBox.class, "Profit_taker") == null, "group only");
		section("Attached_group");
		waitFor(() -> find(AbstractButton.class, "Attached_group_add") == null, "all collapsed");
	}

	@Test
	public void a2ACheckBoxOrLinkIncludesOrExcludesAnOrder() throws Exception {
		section("Attached_bracket");
		// The first of the two bracket rows is the profit taker.
		DialogHost profitTaker = order(rows(2).get(0));
		clickBox("Profit_taker");
		assertEquals(List.of(profitTaker), sent());
		// closed and opened again from its row, the editor shows the ticked order at its size
		JTable page = find(JTable.class, "orderTable");
		int at = rowOf(page, parent);
		// The first click on the parent's row closes the editor and the second opens it again.
		clickCell(page, at, 0);
		waitFor(() -> find(JCheckBox.class, "Profit_taker") == null, "editor closed");
		clickCell(page, at, 0);
		waitFor(() -> find(JCheckBox.class, "Profit_taker") != null && AnchoredDialog.findAncestor(find(JCheckBox.class, "Profit_taker")).isFadedIn(), "editor open again");
		JCheckBox box = find(JCheckBox.class, "Profit_taker");
		// The box must be ticked and its bottom edge must lie within the dialog's height, so the
		// row is visible after reopening.
		assertTrue(onEdt(() -> box.isSelected() && SwingUtilities.convertPoint(box, 0, box.getHeight(), AnchoredDialog.findAncestor(box)).y < AnchoredDialog.findAncestor(box).getHeight()));
		assertEquals(List.of(profitTaker), sent());
		clickBox("Profit_taker");
		assertEquals(List.of(), sent());
		section("Attached_group");
		click("Attached_group_add");
		DialogHost member = order(rows(1).get(0));
		assertEquals(List.of(member), sent());
		// actionLink removes the group row. rows(0) waits for it to go, and the order leaves the
		// selection with it.
		click("actionLink");
		rows(0);
		assertEquals(List.of(), sent());
	}

	@Test
	public void a3AnOrderIsEditedInItsRowWithItsContract() throws Exception {
		section("Attached_bracket");
		SparseTable stopLoss = rows(2).get(1);
		set(stopLoss, 3210, "40");
		assertEquals(40, order(stopLoss).getQuantity());
		// Editing a row ticks its order, so it becomes the only one sent.
		waitFor(() -> find(JCheckBox.class, "Stop_loss").isSelected(), "edited order ticked");
		assertEquals(List.of(order(stopLoss)), sent());
		section("Attached_group");
		click("Attached_group_add");
		SparseTable member = rows(1).get(0);
		set(member, 3911, "ms");
		JMenuItem msft = waitForValue(() -> showing(JPopupMenu.class).isEmpty() ? null : (JMenuItem) showing(JPopupMenu.class).get(0).getComponent(0), "contracts");
		assertTrue(msft.getText().startsWith("MSFT STK"));
		onEdt(() -> {
			msft.doClick();
			return null;
		});
		waitFor(() -> "MSFT".equals(order(member).getSymbol()), "contract of the row");
		// The exchange comes from the chosen contract, not from the parent's.
		assertEquals("NASDAQ", order(member).getProduct().getExchange());
	}

	@Test
	public void a4TheCreateButtonAddsAGroupOrder() throws Exception {
		// Cleared before the section opens, so the added orders are sized without a parent
		// quantity.
		parent.setQuantity(0);
		section("Attached_group");
		click("Attached_group_add");
		click("Attached_group_add");
		List<AttachedOrdersTable> rows = rows(2);
		// Both added orders must share the parent's group name and point back to it.
		assertNotNull(parent.groupName());
		for (SparseTable row : rows) {
			assertEquals(parent.groupName(), order(row).groupName());
			assertSame(parent, order(row).getParentOrder());
			// the default size of an order whose parent has none
			assertEquals(50, order(row).getQuantity());
		}
		assertEquals(2, sent().size());
		// the group section's toolbar shows while it is active
		waitFor(() -> find(AbstractButton.class, "sectionAction") != null, "group settings");
	}

	@Test
	public void a5AnotherHedgeTypeBringsTheServersHedge() throws Exception {
		section("Attached_hedge");
		// In the existing comment's terms, 0.75 × 100 × 150 / 520 ≈ 21.6 and 100 × 150 / 410 ≈
		// 36.6. The expected 22 and 37 are these to the nearest share.
		SparseTable hedge = rows(1).get(0);
		// beta 0.75 of 100 IBM at 150 in the benchmark at 520
		waitFor(() -> "SPY".equals(order(hedge).getSymbol()) && order(hedge).getQuantity() == 22, "beta hedge");
		set(hedge, 3916, HedgingTypeEnum.PAIR);
		// the same value of the pair, MSFT at 410
		waitFor(() -> "MSFT".equals(order(hedge).getSymbol()) && order(hedge).getQuantity() == 37, "pair hedge");
		// The hedge of a buy is a sell.
		assertEquals(FixOrder.SELL, order(hedge).getSide());
		assertEquals(HedgingTypeEnum.PAIR, order(hedge).hedgingType());
		// an edit's event reaches the active section outside any anchored dialog too
		onEdt(() -> {
			AttachedOrderManager manager = ((AttachedOrdersTable) hedge).getAttachedOrders();
			// A panel with a null last argument, opened outside any anchored dialog, is used only
			// while the event is forwarded, and then disposed.
			AttachedOrderPanel outside = new AttachedOrderPanel(manager, manager.getActiveType(), hedge.getFont(), null);
			AttachedOrderManager.forwardEvent(manager, AttachedOrdersEventType.ORDER_ATTRIBUTE, null);
			outside.dispose();
			return null;
		});
		// The hedge's check box must be ticked by that event, and the hedge is the only order
		// sent.
		assertTrue(onEdt(() -> showing(JCheckBox.class).get(0).isSelected()));
		assertEquals(List.of(order(hedge)), sent());
	}

	@Test
	public void a6TheSidecarSavesTheBracketSettingsForTheScope() throws Exception {
		section("Attached_bracket");
		List<AttachedOrdersTable> rows = rows(2);
		// The section toolbar is absent until a bracket value is edited.
		assertNull(find(AbstractButton.class, "sectionAction"));
		set(rows.get(0), 3220, "156");
		set(rows.get(1), 3240, "147");
		set(rows.get(0), 3210, "50");
		// 156 is 150 × 1.04 and 147 is 150 × 0.98. Column ids 3220 and 3240 are the limit price
		// and aux price, and 3210 is the quantity.
		waitFor(() -> find(AbstractButton.class, "sectionAction") != null, "bracket settings");
		AnchoredDialog editor = onEdt(() -> AnchoredDialog.findAncestor(rows.get(0)));
		onEdt(() -> {
			editor.toFront();
			editor.requestFocus();
			return null;
		});
		// The editor must be the active window so the click on sectionAction reaches its toolbar.
		waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() == editor, "editor active");
		click("sectionAction");
		waitFor(() -> find(Sidecar.class, "sidecar") != null, "sidecar");
		Sidecar sidecar = find(Sidecar.class, "sidecar");
		onEdt(() -> {
			List<JComboBox> scope = new ArrayList<>();
			collect(sidecar, JComboBox.class, scope);
			// Index 1 of the first combo box is the scope of IBM stock orders. Its settings are
			// read back under the key attached.STK.IBM.
			scope.get(0).setSelectedIndex(1);
			assertEquals("stock orders on IBM", scope.get(0).getSelectedItem());
			button(sidecar, "Apply").doClick();
			return null;
		});
		AttachedOrderData2 saved = (AttachedOrderData2) Settings.getInstance().getObject("attached.STK.IBM");
		// the profit taker 4% above the buy, the stop 2% below, of 50
		assertEquals(new PriceTypeQuantityUnit(Unit.PERCENT, -4), saved.getOffsetUnit());
		assertEquals(new PriceTypeQuantityUnit(Unit.PERCENT, 2), saved.getPriceUnit());
		assertEquals(new PriceTypeQuantityUnit(Unit.ABSOLUTE, 50), saved.getQuantityUnit());
		assertEquals(new Quantity(50, Unit.ABSOLUTE), saved.getQuantity());
		// Buy on IBM again: the bracket takes its prices once the limit price is typed in, a typed one stays
		closeEditor();
		buy();
		section("Attached_bracket");
		List<AttachedOrdersTable> next = rows(2);
		set(next.get(1), 3240, "190");
		set(find(SparseTable.class, "flowLine"), 3220, "200");
		// The new limit of 200 gives the profit taker 200 × 1.04 = 208. The stop typed as 190
		// keeps its price.
		waitFor(() -> order(next.get(0)).getLimitPrice() == 208, "profit taker priced");
		assertEquals(190, order(next.get(1)).getAuxPrice(), 0);
		assertEquals(50, order(next.get(0)).getQuantity());
	}

	@Test
	public void a7TheOrderGoesWithItsAttachedOrdersEachUnderIt() throws Exception {
		section("Attached_bracket");
		List<AttachedOrdersTable> rows = rows(2);
		set(rows.get(0), 3220, "156");
		set(rows.get(1), 3240, "147");
		List<DialogHost> bracket = List.of(order(rows.get(0)), order(rows.get(1)));
		onEdt(() -> {
			// Save sends the parent together with the attached orders that are ticked.
			button(AnchoredDialog.findAncestor(rows.get(0)), "Save").doClick();
			return null;
		});
		JTable page = find(JTable.class, "orderTable");
		Callable<List<DialogHost>> shown = () -> {
			List<DialogHost> orders = new ArrayList<>();
			for (int r = 0; r < page.getRowCount(); r++)
				orders.add(((CustomTableRow) page.getModel()).getRow(r).getOrder());
			return orders;
		};
		waitFor(() -> shown.call().containsAll(bracket), "attached orders on the page");
		// The position of the parent on the orders page. Its two attached orders must follow it
		// directly.
		int at = onEdt(shown).indexOf(parent);
		// the parent first, then its attached orders in their order
		assertEquals(bracket, onEdt(shown).subList(at + 1, at + 3));
		for (int r = at + 1; r < at + 3; r++) {
			int row = r;
			// Each attached order's first cell is its contract with a marker in front.
			assertEquals("\u2514 IBM STK", onEdt(() -> page.getValueAt(row, 0)));
			assertEquals("acknowledged", onEdt(() -> page.getValueAt(row, 8)));
			// linked by the server's report
			assertSame(parent, onEdt(shown).get(row).getParentOrder());
			// Each attached order has an id of its own, while the server's report links it to the
			// parent.
			assertNotEquals(parent.getOrderId(), onEdt(shown).get(row).getOrderId());
		}
	}
}
