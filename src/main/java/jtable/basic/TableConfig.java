package jtable.basic;

/**
 * The settings of a table that its columns read.
 */
public class TableConfig {
}
