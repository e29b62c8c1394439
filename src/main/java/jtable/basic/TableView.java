package jtable.basic;

/**
 * A view of a table, for which a column may be enabled.
 */
public interface TableView {
}
