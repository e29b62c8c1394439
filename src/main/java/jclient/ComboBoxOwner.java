package jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;

import jtscomponents.contract.ContractComboEditor;

/**
 * A combo box of contracts whose symbol can be typed: a click on the text opens the list, once
 * until a contract is picked; the list opens as a heavyweight popup after its first showing (it
 * may reach past the window); cancelling it brings back the contract picked last, also as text.
 */
class ComboBoxOwner extends JComboBox<String> {
	private final List<OrderRecord> contracts;
	private boolean popupActive = true;
	private String picked;

	ComboBoxOwner(List<OrderRecord> contracts, OrderRecord selected) {
		this.contracts = contracts;
		for (OrderRecord c : contracts) {
			addItem(c.getDisplayName());
		}
		setName("contracts");
		setEditable(true);
		setEditor(new ContractComboEditor());
		picked = selected.getDisplayName();
		setSelectedItem(picked);
		addPopupMenuListener(new ComboPopupListener(this));
		getEditor().getEditorComponent().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (popupActive) {
					showPopup();
				}
			}
		});
	}

	/** The contract picked from the list, or whose name or else symbol was typed; null for none. */
	OrderRecord pick() {
		String text = String.valueOf(getSelectedItem()).trim();
		for (boolean byName : new boolean[] { true, false }) {
			for (OrderRecord c : contracts) {
				if ((byName ? c.getDisplayName() : c.getSymbol()).equalsIgnoreCase(text)) {
					picked = c.getDisplayName();
					popupActive = true;
					return c;
				}
			}
		}
		return null;
	}

	void setActive(boolean active) {
		popupActive = active;
	}

	boolean isPopupSuppressed() {
		return !isShowing();
	}

	Runnable getSwitchTask() {
		return () -> {
			setLightWeightPopupEnabled(false);
			putClientProperty("switch_to_heavyweight", Boolean.TRUE);
		};
	}

	void restore() {
		setSelectedItem(picked);
		getEditor().setItem(picked);
	}
}
