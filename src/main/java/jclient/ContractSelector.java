/*
 * Asks the contract service for definitions whose symbol matches a text and, when the answer
 * arrives, shows them as a popup menu below an anchor component. Choosing an item passes a
 * one-element definition list to the listener, with this selector as the source.
 */
package jclient;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.DefinitionList;
import jsecdef.DefinitionSelectionListener;
import jsecdef.SecurityDefinition;

/**
 * A popup under a component with the contracts whose symbol starts with a text; the contract
 * the user picks goes to the listener.
 */
public class ContractSelector extends SelectionSource {

	private final DefinitionSelectionListener listener;

	public ContractSelector(DefinitionSelectionListener listener, ContractMenuFlavour flavour, boolean flag) {
		this.listener = listener;
	}

	public void show(String text, JComponent anchor) {
		ContractSpec spec = new ContractSpec();
		spec.setSymbol(text);
		// The lookup runs asynchronously, so the popup is built only when the handler is called
		// with the response.
		AppContext.getInstance().getContractService().request(spec,
				(response, context, info) -> popup(response.getDefinitions(), anchor));
	}

	private void popup(DefinitionList definitions, JComponent anchor) {
		JPopupMenu menu = new JPopupMenu();
		menu.setName("contractSelector");
		for (SecurityDefinition definition : definitions) {
			JMenuItem item = menu.add(definition.toString());
			item.addActionListener(e -> {
				DefinitionList picked = new DefinitionList();
				picked.add(definition);
				listener.onSelected(this, picked, null);
			});
		}
		// With no definitions, a single disabled item is shown instead of an empty menu.
		if (definitions.isEmpty()) {
			menu.add(Language.getString("No_match")).setEnabled(false);
		}
		// The answer comes later, so the anchor may have left the screen; in that case no menu is
		// shown. Otherwise the menu opens at the anchor's lower-left corner, with y equal to its
		// height.
		if (anchor.isShowing()) {
			menu.show(anchor, 0, anchor.getHeight());
		}
	}
}
