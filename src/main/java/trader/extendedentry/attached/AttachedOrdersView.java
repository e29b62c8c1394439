/*
 * Creates an AttachedOrderManager from the table and hotkeys, builds an AttachedOrdersPanel over
 * it, and exposes the manager as WintabContent. destroy removes the panel's listener before
 * destroying the manager, so the panel stops listening before the manager is torn down.
 */
package trader.extendedentry.attached;

import java.awt.Font;

import jtable.basic.BasicTable;

import jtscomponents.wintab.WintabColorSchemaStyle;
import jtscomponents.wintab.WintabContent;

import trader.common.hotkey.HotkeyHandler;

import obtator.trader.common.Destroyable;

/**
 * Holds the attached orders model and the panel showing it.
 */
public class AttachedOrdersView implements Destroyable {
	private final AttachedOrderManager orders;
	private final AttachedOrdersPanel panel;

	public WintabContent getAttachedOrders() {
		return orders;
	}

	public AttachedOrdersPanel getPanel() {
		return panel;
	}

	public AttachedOrdersView(final BasicTable table, final HotkeyHandler hotkeys, Font font, final WintabColorSchemaStyle styles) {
		orders = new AttachedOrderManager(table, hotkeys);
		panel = new AttachedOrdersPanel(orders, font, styles);
	}

	public void destroy() {
		panel.unregister();
		orders.destroy();
	}
}
