package jtable.basic;

/**
 * What hosts the order editors of a table.
 */
public interface TableHost {
}
