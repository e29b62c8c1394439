/*
 * Drives the orders page and its flow-line editor with a demo login. newOrder starts an order and
 * waits for the editor popup to fade in, and setField writes a flow-line field as its cell editor
 * would. clickButton finds a button by its text in any showing window. Each test starts its own
 * server. tearDown clears the alarm property, closes the connection handler, disposes every window
 * and stops the server. The numeric ids given to setField select flow-line columns through the
 * sparse model's layout.
 */
package jclient;

import static jclient.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import jattrib.attribs.PricePrecautionaryPct;

import jfix.FixOrder;

import qmor.additionalparams.AnchoredDialog;

import jtscomponents.table.sparse.SparseTable;

import stubs.StubServer;

/** The orders page and its extended order editor, with the stand-in server. */
public class OrdersPageTest {
	/**
	 * These are column indexes of the order table as read by cell; columns 0, 1 and 4 are used by
	 * number.
	 */
	private static final int QUANTITY = 2, HIDDEN = 7, STATUS = 8, ALARM = 11, CANCEL = 12;

	private StubServer server;

	@After
	public void tearDown() throws Exception {
		System.clearProperty("order.alarms");
		AppContext.getInstance().getConnectionHandler().close();
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		server.stop();
	}

	private static JTable orders() {
		return find(JTable.class, "orderTable");
	}

	private static SparseTable flowLine() {
		return find(SparseTable.class, "flowLine");
	}

	/**
	 * Reads on the EDT. The row is a view row, so after the side filter it counts only the visible
	 * orders.
	 */
	private static Object cell(int row, int column) throws Exception {
		return onEdt(() -> orders().getValueAt(row, column));
	}

	/**
	 * Takes the order from the row of the table's model, cast to CustomTableRow.
	 */
	private static DialogHost order(int row) throws Exception {
		return onEdt(() -> ((CustomTableRow) orders().getModel()).getRow(row).getOrder());
	}

	/** A new order on the symbol's stock, as the quote page starts it; its editor opens. */
	private void newOrder(String symbol, String side) throws Exception {
		onEdt(() -> {
			find(JTabbedPane.class, "tabs").setSelectedIndex(1);
			find(OrdersPage.class, "ordersPage").newOrder(symbol, "STK", "SMART", "USD", 1, side.equals("buy") ? FixOrder.BUY : FixOrder.SELL);
			return null;
		});
		waitForEditor();
	}

	private static void waitForEditor() throws Exception {
		// The flow line existing is not enough; its anchored popup must also report that it has
		// faded in.
		waitFor(() -> flowLine() != null && AnchoredDialog.findAncestor(flowLine()).isFadedIn(), "editor faded in");
	}

	/** Sets a field of the flow line as its cell editor does. */
	private static void setField(int id, Object value) throws Exception {
		onEdt(() -> {
			SparseTable line = flowLine();
			// The id is mapped to a layout column and then to a model column index, so the value
			// reaches the field wherever the layout places it; row 0 is the row written.
			line.setValueAt(value, 0, line.getSparseModel().getColumnIndex(line.getSparseModel().getLayout().getColumn(id)));
			return null;
		});
	}

	private static int editingField() throws Exception {
		// Gives the layout id of the column being edited, or -1 when no cell is being edited, so
		// the result can be compared with the ids given to setField.
		return onEdt(() -> flowLine().isEditing() ? flowLine().getSparseModel().getLayoutColumn(flowLine().getEditingColumn()).getId() : -1);
	}

	/**
	 * Searches the component tree depth-first for a button with exactly this text, and returns the
	 * first match or null.
	 */
	private static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (button(child, text) != null)
					return button(child, text);
		return null;
	}

	/**
	 * Only showing windows are searched, so buttons of hidden or disposed dialogs are not picked.
	 */
	private static AbstractButton showingButton(String text) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && button(w, text) != null)
				return button(w, text);
		return null;
	}

	private static void clickButton(String text) throws Exception {
		// Waits off the EDT until the button shows, then looks it up again and clicks it in a
		// separate EDT task.
		waitFor(() -> showingButton(text) != null, text);
		onEdt(() -> {
			showingButton(text).doClick();
			return null;
		});
	}

	private static DialogHost editedOrder() throws Exception {
		return onEdt(() -> flowLine().getSparseModel().getRow().getOrder());
	}

	/** Saves the edited order at the price and waits for the server's acknowledgement. */
	private static DialogHost saveAt(double price) throws Exception {
		// The order is captured before Save, so the wait below keeps checking that same object.
		DialogHost order = editedOrder();
		setField(3220, String.valueOf(price));
		clickButton("Save");
		// The state is compared with == against the object that acknowledgedState returns.
		waitFor(() -> order.getOrderState() == OrderState.acknowledgedState(), "acknowledged");
		return order;
	}

	@Test
	public void ordersPageShowsStatesFiltersAndLinkedAlarms() throws Exception {
		// The alarm property is set before login and cleared in tearDown. With it set, the IBM
		// order saved at 150 shows 150.00 in the alarm column.
		System.setProperty("order.alarms", "1 ORDERS DU100001 150");
		server = startLoggedIn("demo", "demo");
		newOrder("IBM", "buy");
		assertEquals("new", cell(0, STATUS));
		saveAt(150);
		assertEquals("150.00", cell(0, ALARM));
		newOrder("MSFT", "sell");
		// The newest order takes row 0, which moves the saved IBM order down to row 1.
		assertEquals("new", cell(0, STATUS));
		assertEquals("acknowledged", cell(1, STATUS));
		for (int r = 0; r < 2; r++) {
			int row = r;
			// Only row 1, the acknowledged order, renders in bold, and the new order in row 0 does
			// not.
			assertEquals(row == 1, onEdt(() -> orders().prepareRenderer(orders().getCellRenderer(row, 0), row, 0).getFont().isBold()));
		}
		onEdt(() -> {
			// Index 1 of the side filter leaves one row, the IBM buy order.
			find(JComboBox.class, "sideFilter").setSelectedIndex(1);
			return null;
		});
		assertEquals(1, (int) onEdt(() -> orders().getRowCount()));
		assertEquals("IBM STK", cell(0, 0));
	}

	@Test
	public void editorEditsTheOrderAndASecondClickClosesIt() throws Exception {
		server = startLoggedIn("demo", "demo");
		newOrder("IBM", "buy");
		// row combines the table's screen origin with the size of cell 0,0, so row.y + row.height
		// is the bottom of the first row, and the popup must start below it.
		Rectangle row = onEdt(() -> new Rectangle(orders().getLocationOnScreen(), orders().getCellRect(0, 0, false).getSize()));
		Window popup = onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(flowLine()));
		waitFor(() -> popup.getHeight() > 30, "sized popup");
		assertTrue(onEdt(() -> popup.getY() >= row.y + row.height && popup.getWidth() > flowLine().getWidth()));
		// Both values show in the order table's first row while the editor is still open: 300 in
		// the quantity column and STP in column 4.
		setField(3180, "300");
		setField(3912, "STP");
		assertEquals("300", cell(0, QUANTITY));
		assertEquals("STP", cell(0, 4).toString());
		// A click on the edited order's row closes the editor, and a second click opens it again.
		clickCell(orders(), 0, 0);
		waitFor(() -> flowLine() == null, "editor closed");
		clickCell(orders(), 0, 0);
		waitFor(() -> flowLine() != null, "editor open again");
	}

	@Test
	public void saveJumpsToTheInvalidFieldAndSendsAValidOrder() throws Exception {
		server = startLoggedIn("demo", "demo");
		newOrder("MSFT", "sell");
		// Each case holds a field id, a value, an order type and the field that Save must jump to.
		// A quantity of 0 jumps back to 3180, a quantity of 100 with LMT jumps to the price field
		// 3220, and a price of 410 with STP jumps to 3240.
		Object[][] cases = { { 3180, "0", "LMT", 3180 }, { 3180, "100", "LMT", 3220 }, { 3220, "410", "STP", 3240 } };
		for (Object[] c : cases) {
			// Ends the edit left open by the previous jump before the case writes its fields; the
			// && skips stopCellEditing when nothing is being edited.
			onEdt(() -> flowLine().isEditing() && flowLine().getCellEditor().stopCellEditing());
			setField((Integer) c[0], c[1]);
			setField(3912, c[2]);
			if (c == cases[1]) {
				// the main window is the active one at the second failed Save: its message still goes to the editor
				Window main = onEdt(() -> SwingUtilities.getWindowAncestor(orders()));
				onEdt(() -> {
					main.toFront();
					main.requestFocus();
					return null;
				});
				waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() == main, "main window active");
			}
			clickButton("Save");
			// After OK closes the message of the failed Save, the editor must be editing the
			// case's field.
			clickButton("OK");
			waitFor(() -> editingField() == (Integer) c[3], "jump to " + c[3]);
		}
		onEdt(() -> {
			// Cancels the edit opened by the last jump so that setField writes 3240 directly.
			flowLine().getCellEditor().cancelCellEditing();
			return null;
		});
		setField(3240, "400");
		clickButton("Save");
		waitFor(() -> cell(0, STATUS).equals("acknowledged"), "acknowledged");
		// An accepted order has an empty status text, and clicking its row again offers Update
		// instead of Save.
		assertEquals("", order(0).getStatus());
		clickCell(orders(), 0, 0);
		waitFor(() -> showingButton("Update") != null, "Update");
	}

	@Test
	public void orderStatesFollowTheServersAnswers() throws Exception {
		server = startLoggedIn("demo", "demo");
		// The server rejects the symbol 1BM, and the order's status becomes new: Invalid symbol.
		newOrder("1BM", "buy");
		DialogHost order = editedOrder();
		assertSame(OrderState.stateFor(order), order.getOrderState());
		// For a fresh FixOrder, stateFor and acknowledgedStateFor return the same object.
		assertSame(OrderState.stateFor(new jfix.FixOrder()), OrderState.acknowledgedStateFor(new jfix.FixOrder()));
		setField(3220, "10");
		// The state is read in the same EDT task as the click, so it shows the pending-new state
		// that the click set.
		onEdt(() -> {
			showingButton("Save").doClick();
			assertSame(OrderState.pendingNewState(), order.getOrderState());
			return null;
		});
		waitFor(() -> cell(rowOf(orders(), order), STATUS).equals("new: Invalid symbol"), "rejected");
		newOrder("IBM", "buy");
		DialogHost ibm = saveAt(150);
		clickCell(orders(), rowOf(orders(), ibm), 0);
		waitForEditor();
		setField(3180, "200");
		onEdt(() -> {
			showingButton("Update").doClick();
			// A modification moves the acknowledged order to a pending state, whose text names the
			// state it came from.
			assertEquals("OrderState: pending from acknowledged", ibm.getOrderState().toString());
			return null;
		});
		waitFor(() -> ibm.getOrderState() == OrderState.acknowledgedState(), "modification acknowledged");
		// Clicking the cancel column cancels the order. After that, editing is refused and the
		// cancel cell is empty.
		clickCell(orders(), rowOf(orders(), ibm), CANCEL);
		waitFor(() -> ibm.getOrderState() == OrderState.cancelConfirmedState(), "cancel confirmed");
		assertFalse(ibm.allowsEditing());
		assertEquals("cancel confirmed", cell(rowOf(orders(), ibm), STATUS));
		assertEquals("", cell(rowOf(orders(), ibm), CANCEL));
	}

	@Test
	public void aQuoteRowsBuyAndSellStartAnOrderOnItsContract() throws Exception {
		server = startLoggedIn("demo", "demo");
		// After typeContract, the quote page's sell button opens the editor with a SELL order for
		// MSFT on the orders page.
		QuoteFixture.typeContract("MSFT NASDAQ");
		click("sell");
		waitForEditor();
		assertEquals("MSFT STK", cell(0, 0));
		assertEquals("SELL", cell(0, 1).toString());
		onEdt(() -> {
			// Selecting the quote tab hides the orders page, and the editor closes with it.
			find(javax.swing.JTabbedPane.class, "tabs").setSelectedIndex(0);
			return null;
		});
		waitFor(() -> flowLine() == null, "the editor closed with its hidden page");
	}

	@Test
	public void checkMarginShowsTheServersMargin() throws Exception {
		server = startLoggedIn("demo", "demo");
		newOrder("IBM", "buy");
		setField(3220, "150.5");
		clickButton("Check Margin");
		// No quantity was set, so the order is for 100 shares. At 150.5 that is 15,050, and the
		// expected 3,762.50 is a quarter of it.
		waitFor(() -> text("margin").equals("Margin of BUY 100 IBM LMT: 3,762.50"), "margin");
	}

	/** Opens the order's additional parameters from the flow line's parameters cell. */
	private static JTable openParameters() throws Exception {
		onEdt(() -> {
			// Starting an edit on the cell of field 3900 opens the parameters popup.
			flowLine().editCellAt(0, flowLine().getSparseModel().getColumnIndex(flowLine().getSparseModel().getLayout().getColumn(3900)));
			return null;
		});
		waitFor(() -> find(JTable.class, "parametersTable") != null, "parameters");
		return find(JTable.class, "parametersTable");
	}

	/**
	 * Returns the first row whose column 0 equals the name, or -1 when no row matches.
	 */
	private static int parameterRow(JTable table, String name) throws Exception {
		return onEdt(() -> {
			for (int r = 0; r < table.getRowCount(); r++)
				if (name.equals(table.getValueAt(r, 0)))
					return r;
			return -1;
		});
	}

	@Test
	public void additionalParametersOpenInTheAnchoredPopupAndEditTheOrder() throws Exception {
		server = startLoggedIn("demo", "demo");
		newOrder("IBM", "buy");
		JTable table = openParameters();
		assertTrue(onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(table) instanceof AnchoredDialog));
		int postOnly = parameterRow(table, "Post only");
		// The tooltip is read through a mouse-move event at x 5, placed 5 pixels into the Post
		// only row, whose y comes from its cell rectangle.
		assertEquals("The order only adds liquidity, or is rejected", onEdt(() -> table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0,
				5, table.getCellRect(postOnly, 1, false).y + 5, 0, false))));
		int quantity = parameterRow(table, "Quantity");
		onEdt(() -> {
			// Writing 250 through the parameters table changes the order's quantity column.
			table.setValueAt("250", quantity, 1);
			return null;
		});
		waitFor(() -> "250".equals(cell(0, QUANTITY)), "quantity edited");
		clickCell(orders(), 0, 0);
		waitFor(() -> find(JTable.class, "parametersTable") == null, "parameters close with the editor");
	}

	@Test
	public void parametersTableEditRules() throws Exception {
		server = startLoggedIn("demo", "demo");
		newOrder("IBM", "buy");
		JTable table = openParameters();
		int contract = parameterRow(table, "Contract"), percent = parameterRow(table, "Price limit (%)"), hidden = parameterRow(table, "Hidden");
		// Names in column 0 cannot be edited, and neither can the Contract value, while the
		// percent value can.
		assertFalse(onEdt(() -> table.isCellEditable(percent, 0)));
		assertFalse(onEdt(() -> table.isCellEditable(contract, 1)));
		assertTrue(onEdt(() -> table.isCellEditable(percent, 1)));
		onEdt(() -> {
			table.editCellAt(hidden, 1);
			((javax.swing.JCheckBox) table.getEditorComponent()).doClick();
			return null;
		});
		waitFor(() -> order(0).isHidden(), "hidden");
		assertEquals("true", cell(0, HIDDEN));
		onEdt(() -> {
			table.setValueAt("5", percent, 1);
			return null;
		});
		int tag = PricePrecautionaryPct.INSTANCE.getTagCode();
		// The percent, entered as 5, is stored under its attribute's tag as 5.0.
		waitFor(() -> "5.0".equals(order(0).getParameters().get(tag)), "percent");
		onEdt(() -> {
			table.setValueAt("abc", percent, 1);
			return null;
		});
		// A refused value gives nothing to wait for, so a fixed pause lets any update land before
		// the check that 5.0 is still stored.
		Thread.sleep(300);
		assertEquals("5.0", order(0).getParameters().get(tag));
	}

	@Test
	public void cancelFromTheButtonAndTheHotkeyCarriesItsSource() throws Exception {
		server = startLoggedIn("demo", "demo");
		// System.out is redirected to a buffer for the whole scenario and restored in finally, so
		// a failed wait still leaves the real stream in place.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(log, true));
			newOrder("IBM", "buy");
			saveAt(150);
			newOrder("MSFT", "sell");
			saveAt(410);
			assertEquals("Cancel", cell(0, CANCEL));
			clickCell(orders(), 0, CANCEL);
			waitFor(() -> cell(0, STATUS).equals("cancel confirmed"), "cancelled by the button");
			onEdt(() -> {
				// Delete is posted to the table, so the table must own the focus with row 1
				// selected.
				orders().setRowSelectionInterval(1, 1);
				return orders().requestFocusInWindow();
			});
			waitFor(() -> orders().isFocusOwner(), "focus");
			// The key event goes through the system event queue, so it is dispatched on the EDT
			// like a real key press.
			java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
					new KeyEvent(orders(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			waitFor(() -> cell(1, STATUS).equals("cancel confirmed"), "cancelled by the hotkey");
			waitFor(() -> text("total").equals("Net: 0.00"), "no net value of cancelled orders");
		} finally {
			System.setOut(out);
		}
		// The log must name one cancel from the mouse and one from the key, both from the
		// OrderTable; on failure the whole log is the message.
		assertTrue(log.toString(), log.toString().contains("cancel of order 1 from |Mouse|OrderTable|"));
		assertTrue(log.toString(), log.toString().contains("cancel of order 2 from |Key|OrderTable|"));
	}
}
