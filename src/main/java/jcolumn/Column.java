package jcolumn;

/**
 * A column of a table layout.
 */
public class Column {
}
