package pelbetec;

import java.util.function.Consumer;

import jclient.CancelSource;

import ji18n.Language;

import pelbetec.privatehk.PrivateHotkeyAction;

/**
 * The hotkey that cancels the selected order; the cancel carries where the hotkey was pressed.
 */
public class CancelAction extends PrivateHotkeyAction {
	private final Consumer<CancelSource> canceller;

	public CancelAction(Consumer<CancelSource> canceller) {
		super(Language.getString("Cancel_order"));
		this.canceller = canceller;
	}

	@Override
	protected void hotkeyPressed(HotkeyEvent e) {
		canceller.accept(new CancelSource(e, this));
	}
}
