/*
 * Names a kind of column, and DEFAULT is its only constant.
 */
package jcolumn;

public enum ColumnKind {
	DEFAULT
}
