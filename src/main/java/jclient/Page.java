package jclient;

/**
 * A page of the main window.
 */
public class Page {
	/** The table of a page; a cancel from it is named after it. */
	public static class PageCustomTable extends javax.swing.JTable {
	}
}
