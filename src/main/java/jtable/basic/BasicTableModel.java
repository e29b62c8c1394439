package jtable.basic;

/**
 * A table with rows of orders or contracts.
 */
public interface BasicTableModel extends DataTable {
}
