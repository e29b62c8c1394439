package qmor.additionalparams;

import java.util.Comparator;

import jcolumn.Column;

/**
 ** Sorts columns by their ids.
 **/

class ColumnComparator implements Comparator
{
/**
 * Sorts ascending by id, so a negative result puts c1 first.
 */
public int compareColumns(Column c1, Column c2)
 {
  return c1.getId() - c2.getId();
 }

public int compare(Object o1, Object o2)
 {
  return compareColumns((Column)o1, (Column)o2);
 }

} // End ColumnComparator.
