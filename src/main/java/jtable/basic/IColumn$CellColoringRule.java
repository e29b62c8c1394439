package jtable.basic;

/**
 * How a column colours a cell.
 */
public class IColumn$CellColoringRule {
}
