/*
 * Stacks one AttachedOrderPanel per field spec from the manager in a vertical column and listens
 * to the manager's events until unregister is called. Events reach handleEvent through the
 * listener and handleEventFor. Selection and border-color changes first check whether the last row
 * is now selected and, if so, have the enclosing OrderEntryPanel animate its border. These changes
 * and width changes then schedule a window pack.
 */
package trader.extendedentry.attached;

import java.awt.Font;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.AppContext;

import jtscomponents.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.FontUtil;

import trader.extendedentry.OrderEntryPanel;

public class AttachedOrdersPanel extends JPanel {
	private static final Border border = BorderFactory.createEmptyBorder(0, 2, 0, 0);
	private static final int fontSizeOffset = -4;

	private final AttachedOrderManager attachedOrders;
	private final AttachedEventListener listener = new OrderEventForwarder(this);
	private boolean lastSelected;

	public AttachedOrdersPanel(final AttachedOrderManager attachedOrders, Font font, final WintabColorSchemaStyle styles) {
		this.attachedOrders = attachedOrders;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		setBorder(border);

		this.attachedOrders.addListener(listener);
		for (Iterator<AttachedFieldSpec> it = this.attachedOrders.getAllTypes().iterator(); it.hasNext();) {
			add(new AttachedOrderPanel(this.attachedOrders, it.next(), font, styles));
		}
	}

	/**
	 * returns default font for `Attached Orders` panel
	 */
	public static Font defaultFont() {
		return FontUtil.resize(AppContext.instance().getDefaultFont(), fontSizeOffset);
	}

	private void handleEvent(AttachedOrderEvent ev) {
		switch (ev.getType()) {
		case BORDER_COLOR:
		case SELECTION_CHANGE:
			refreshSelection();
			// falls through: the window is packed after the refresh
		case WIDTH_CHANGE:
			Log.invokeLater(new WindowPackRunnable(this));
		default:
		}
	}

	/**
	 * updates the border of the enclosing order entry panel when the selection of the last row changes
	 */
	public void refreshSelection() {
		// lastSelected keeps the previous state so the border animates only on a transition; for
		// example, moving the selection between two rows that are not last does nothing.
		boolean last = lastSelected;
		AttachedFieldSpec selected = attachedOrders.getActiveType();
		// Compares the last row's spec with the active spec by identity; the panel must hold at
		// least one row, because getComponent(-1) throws.
		lastSelected = ((AttachedOrderPanel) getComponent(getComponentCount() - 1)).getItem() == selected;
		if (lastSelected == last) return;

		OrderEntryPanel orderEntry = (OrderEntryPanel) SwingUtilities.getAncestorOfClass(OrderEntryPanel.class, this);
		// With no OrderEntryPanel ancestor, lastSelected is still updated but no animation runs.
		if (orderEntry == null) return;

		orderEntry.animateBorder(lastSelected);
	}

	/**
	 * deregister listener
	 */
	public void unregister() {
		attachedOrders.removeListener(listener);
	}

	/**
	 * @return preferred width of last attached order field
	 */
	public int getLastPreferredWidth() {
		AttachedOrderPanel field = (AttachedOrderPanel) getComponent(getComponentCount() - 1);
		return field.getPreferredSize().width;
	}

	static void handleEventFor(AttachedOrdersPanel panel, AttachedOrderEvent event) {
		panel.handleEvent(event);
	}

}
