package jclient;

/**
 * A view that loads its data again on demand.
 */
interface ReloadableView {
	void reload();
}
