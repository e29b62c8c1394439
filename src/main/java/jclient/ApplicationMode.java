package jclient;

/**
 * The mode of the program a hotkey belongs to.
 */
public enum ApplicationMode {
	FINANCIAL_DATA
}
