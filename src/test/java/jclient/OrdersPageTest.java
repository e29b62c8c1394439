package jclient;

import static jclient.ProgramFixture.*;
import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import jtscomponents.table.sparse.SparseTable;

import stubs.StubServer;

public class OrdersPageTest {

	private StubServer server;

	@After
	public void tearDown() throws Exception {
		AppContext.getInstance().getConnectionHandler().close();
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		server.stop();
	}

	private String status(int row) throws Exception {
		return onEdt(() -> (String) find(JTable.class, "orderTable").getValueAt(row, 8));
	}

	private void setField(int column, Object value) throws Exception {
		onEdt(() -> {
			SparseTable line = find(SparseTable.class, "flowLine");
			line.setValueAt(value, 0, line.getSparseModel().getLayout().getColumns().indexOf(
					line.getSparseModel().getLayout().getColumn(column)));
			return null;
		});
	}

	private static AbstractButton button(java.awt.Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		if (c instanceof java.awt.Container)
			for (java.awt.Component child : ((java.awt.Container) c).getComponents())
				if (button(child, text) != null)
					return button(child, text);
		return null;
	}

	private void clickButton(String text) throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && button(w, text) != null) {
					button(w, text).doClick();
					return null;
				}
			throw new AssertionError("no button " + text);
		});
	}

	@Test
	public void newOrderIsSavedAcknowledgedAndCancelled() throws Exception {
		server = startLoggedIn("demo", "demo");
		onEdt(() -> {
			find(JTextField.class, "symbol").setText("IBM");
			return null;
		});
		click("buy");
		waitFor(() -> find(SparseTable.class, "flowLine") != null && find(SparseTable.class, "flowLine").isShowing(), "editor");
		assertEquals("new", status(0));
		setField(3220, "101.5");
		clickButton("Save");
		waitFor(() -> status(0).equals("acknowledged"), "acknowledged");
		assertEquals("Cancel", onEdt(() -> find(JTable.class, "orderTable").getValueAt(0, 12)));
	}
}
