/*
 * Turns a set of columns into ColumnCell rows, labelled through the table session, and returns
 * them with editable cells placed before read-only ones.
 */
package qmor.additionalparams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.LayoutRow;

import jcolumn.Column;
import jcolumn.OrderColumn;

import jutils.Log;

class RowBuilder
{
private final TableContext context;

public RowBuilder(TableContext context)
 {
  this.context = context;
 }

public List build(Set set)
 {
  List result = new ArrayList();
  // Row order follows the set's iteration order, kept within each editable and read-only group.
  for (Iterator it = set.iterator(); it.hasNext();)
   {
    Column column = (Column)it.next();
    ColumnCell cell = toCell(column);
    if (cell != null)
     result.add(cell);
   }

  return orderRows(result);
 }

/**
 ** Returns a ColumnCell for 'column'.
 **/

private ColumnCell toCell(Column column)
 {
  LayoutRow lrow = context.getSession();

  // Every column in the set must be an OrderColumn, or this cast throws.
  OrderColumn aColumn = (OrderColumn)column;
  String name = Log.format(aColumn.getLabel(lrow));

  return new ColumnCell(name, aColumn, context);
 }

/**
 ** Returns 'cells' with editable cells first.
 **/

private List orderRows(List cells)
 {
  return moveEditableFirst(cells);
 }

private static List moveEditableFirst(List cells)
 {
  // Works on a copy, so removing moved cells leaves the caller's list unchanged.
  cells = new ArrayList(cells);

  List result = new ArrayList();
  for (Iterator it = cells.iterator(); it.hasNext();)
   {
    ColumnCell cell = (ColumnCell) it.next();

    if (cell.isEditable())
    {
     result.add(cell);
     it.remove();
    }
   }

  // For example, cells A read-only, B editable, C read-only, D editable come out as B, D, A, C.
  result.addAll(cells);
  return result;
 }


} // End RowBuilder.
