package jcolumn;

public interface ColumnListener {
}
