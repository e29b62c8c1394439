package trader.common.hotkey;

import java.util.List;

import jclient.DialogHost;

/**
 * The hotkeys of orders. Hotkeys that add attached orders to an order are not set up in the
 * program, so none are found.
 */
public interface HotkeyHandler {
	default Iterable<DialogHost> attachedOrdersFor(DialogHost parent, int presetId) {
		return List.of();
	}
}
