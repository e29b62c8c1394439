package jclient;

import java.awt.Component;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.ContractSelectionListener;

/**
 * The contracts whose symbol starts with a text, under a component; the contract picked goes to
 * the listener. The menu closes itself.
 */
public class ContractMenu extends ContractSelector {
	public ContractMenu(ContractSelectionListener listener, ContractMenuFlavour flavour) {
		super((source, definitions, options) -> listener.showAttachedOrders(null, definitions, null), flavour, false);
	}

	public void open(String systemName, MenuSource source, Component anchor) {
		show(systemName, (JComponent) anchor);
	}

	public void destroy() {
	}
}
