package trader.order.proc;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import jattrib.Attributes;

import jclient.DialogHost;

import ji18n.Language;

import jutils.IconFactory;

import trader.permticket.flowline.FlowLinePanel;

/**
 * Checks an order before it goes to the server. A failed check keeps its result,
 * and tells the user in a message window over the editor.
 */
public class OrderValidator {
	private ValidationResult result;

	public boolean hasResult() {
		return result != null;
	}

	public ValidationResult getResult() {
		return result;
	}

	public void clearResult() {
		result = null;
	}

	public boolean check(DialogHost order) {
		if (order.getQuantity() <= 0)
			result = new ValidationResult(order, Attributes.QUANTITY, Language.getString("Invalid_quantity"));
		else if (order.getOrderType().hasLimitPrice() && !(order.getLimitPrice() > 0 && order.getLimitPrice() != Double.MAX_VALUE))
			result = new ValidationResult(order, Attributes.LIMIT_PRICE, Language.getString("Invalid_limit_price"));
		else if (order.getOrderType().hasStopPrice() && !(order.getAuxPrice() > 0 && order.getAuxPrice() != Double.MAX_VALUE))
			result = new ValidationResult(order, Attributes.AUX_PRICE, Language.getString("Invalid_aux_price"));
		if (result == null)
			return true;
		showMessage(result.getMessage(), editorOf(order));
		return false;
	}

	/** The showing window that holds the order's flow line: its editor, whichever window is active. */
	private static Window editorOf(DialogHost order) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && holdsFlowLine(w, order))
				return w;
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	private static boolean holdsFlowLine(Component c, DialogHost order) {
		if (c instanceof FlowLinePanel && ((FlowLinePanel) c).getTicket().getOrder() == order)
			return true;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (holdsFlowLine(child, order))
					return true;
		return false;
	}

	/**
	 * The message window, owned by the editor so that the editor can wait for it to close; a window
	 * shows its messages in one message window, the first that it owns.
	 */
	private static void showMessage(String text, Window owner) {
		for (Window w : owner == null ? new Window[0] : owner.getOwnedWindows())
			if (w instanceof IconFactory) {
				((IconFactory) w).setText(text).setVisible(true);
				return;
			}
		new IconFactory(owner, text).setVisible(true);
	}
}
