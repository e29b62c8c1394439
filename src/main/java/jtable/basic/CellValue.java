package jtable.basic;

/**
 * The value of a cell, as a column formats it.
 */
public record CellValue(Object value) {
}
