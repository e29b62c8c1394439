package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that rows can be sorted by: it compares the values of two rows.
 */
public interface SortableColumn extends Comparator<Object> {
}
