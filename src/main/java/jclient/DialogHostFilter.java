package jclient;

/**
 * Decides which orders a list shows.
 */
public interface DialogHostFilter {
	boolean accept(DialogHost order);
}
