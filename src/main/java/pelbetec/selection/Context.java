package pelbetec.selection;

/**
 * Where selected contracts come from.
 */
public enum Context {
	UNKNOWN
}
