package jclient;

import feature.customspread.CustomSpread;
import feature.customspread.SpreadRow;

/**
 * Edits the spread of a row.
 */
public interface SpreadEditor {

	void edit(CustomSpread spread, SpreadRow row);
}
