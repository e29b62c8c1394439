package jtable.layout;

/**
 * The layout of a table whose fields an inline area shows.
 */
public interface TableLayout {
}
