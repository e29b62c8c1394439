package jtable.row;

/**
 * A row of a table.
 */
public interface TableRow {
}
