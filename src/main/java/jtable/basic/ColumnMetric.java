package jtable.basic;

/**
 * The metric a column shows.
 */
public class ColumnMetric {
}
