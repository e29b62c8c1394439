package jtable.basic;

/**
 * A table whose rows an editor may be opened on.
 */
public interface DataTable extends BasicTable {
}
