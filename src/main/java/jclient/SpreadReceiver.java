package jclient;

import feature.customspread.CustomSpread;

/**
 * Receives the spread of an editor.
 */
public interface SpreadReceiver {

	void accept(CustomSpread spread);
}
