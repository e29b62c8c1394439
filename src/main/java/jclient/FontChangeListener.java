package jclient;

import java.awt.Font;

/**
 * Told the program's fonts when they change.
 */
public interface FontChangeListener {
	void onFontChanged(Font base, Font small);
}
