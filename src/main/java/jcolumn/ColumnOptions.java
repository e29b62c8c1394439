package jcolumn;

/**
 * The options of a column: which tables it belongs to.
 */
public interface ColumnOptions {
}
