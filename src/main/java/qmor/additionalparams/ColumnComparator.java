package qmor.additionalparams;

import java.util.Comparator;

import jcolumn.Column;

/**
 ** Sorts columns by their ids.
 **/

class ColumnComparator implements Comparator
{
final ColumnRegistry columns;

ColumnComparator(ColumnRegistry columns)
 { 
  this.columns = columns;
 }

/**
 * Sorts ascending by id, so a negative result puts c1 first.
 */
public int compareColumns(Column c1, Column c2)
 {
  int number1 = c1.getId();
  int number2 = c2.getId();
  return number1 - number2;
 }

public int compare(Object o1, Object o2)
 {
  return compareColumns((Column)o1, (Column)o2);
 }

} // End ColumnComparator.
