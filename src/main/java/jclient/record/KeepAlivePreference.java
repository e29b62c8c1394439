package jclient.record;

/**
 * Whether reading a record keeps its subscription alive.
 */
public enum KeepAlivePreference {
	AS_IS
}
