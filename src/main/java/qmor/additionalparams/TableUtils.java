/*
 * Helpers for the parameter table: reading a value out of an editor component, sizing columns to
 * their rendered content, summing column widths, and wrapping an index into a range.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jutils.Log;

public class TableUtils
{
private static final int MIN_WIDTH = 85;
private static final int MAX_WIDTH = 500;

private TableUtils()
 {
 }

public static Object getEditorValue(Component editor)
 {  
  if (editor == null)
   return null;

  // A check box yields a Boolean, a combo box its selected item, a text field its text; any other
  // component is logged and gives null.
  if (editor instanceof JComboBox)
   return ((JComboBox)editor).getSelectedItem();
  else if (editor instanceof JTextField)
   return ((JTextField)editor).getText();
  else if (editor instanceof JCheckBox)
   return ((JCheckBox)editor).isSelected();
  else
   {
    Log.error("Unknown editor component type: "
             + editor.getClass().getName()
             + ", on column: "
             );
    return null;
   }
 }

/**
 * Gives each column the widest preferred width its renderer produces over all rows, plus padding,
 * while tracking how much of seqTabLength is left for the last column.
 */
static void packColumns(JTable table, int seqTabLength, int tabLength,
                        int lastLength, boolean forceSize)
 {
  TableColumnModel colModel = table.getColumnModel();
  TableModel tabModel = table.getModel();
  int count = tabModel.getColumnCount();

  int remaining = seqTabLength;
  for (int i=0; i < count; ++i)
   {
    TableColumn column = colModel.getColumn(i);
    int width = 0;
    if (forceSize && i == count-1)
     {
      width = 0;
      column.setPreferredWidth(remaining);
      remaining -= width;
      continue;
     }

    TableCellRenderer render = column.getCellRenderer();
    // TableColumn returns null unless a renderer was set on it, so columns relying on the table's
    // default renderer are skipped and keep their width.
    if (render == null)
     {
      continue;
     }

    int targetWidth = 0;
    int max = tabModel.getRowCount();
    for (int j=0; j < max; ++j)
     {
      Object value = tabModel.getValueAt(j, i);

      if (value == null)
       continue;

      Component comp =
        render.getTableCellRendererComponent(table, value, false, false, j, i);

      if (comp == null)
       continue;

      targetWidth = Math.max(comp.getPreferredSize().width, targetWidth);
     }

    // Columns with no non-null values or no measurable width are skipped and do not reduce the
    // remaining width.
    if (targetWidth <= 0)
     continue;

    column.setResizable(false);
    width = targetWidth;
    // Only the second column is clamped, to between 85 and 500 before padding.
    if (i == 1)
     width = Math.max(Math.min(width, MAX_WIDTH), MIN_WIDTH);
    width += tabLength;
    if (i == count-1)
     width += lastLength;
    // The last column fills what is left: with seqTabLength 600, tabLength 10, lastLength 5,
    // column 0 measuring 50 becomes 60, leaving 540; column 1 measuring 30 is clamped to 85,
    // becomes 100, then widens to 540.
    if (i == count-1)
     width = Math.max(remaining, width);

    column.setPreferredWidth(width);
    remaining -= width;
   }
 }

/**
 * Sums the current widths of as many column-model columns as the model reports.
 */
static int totalWidth(JTable table)
 {  
  TableColumnModel colModel = table.getColumnModel();
  TableModel tabModel = table.getModel();
  int result = 0;
  int count = tabModel.getColumnCount();
  for (int i=0; i < count; ++i)
   {
    TableColumn column = colModel.getColumn(i);
    result += column.getWidth();
   }
  return result;
 }

/**
 ** Wraps 'value' around: returns 'upper' if it is below 'lower',
 ** 'lower' if it is above 'upper', else 'value'.
 **/

public static int selectBound(int value, int lower, int upper)
 {
  // For example, value 5 with lower 0 and upper 3 gives 0, and value -1 gives 3.
  if (value < lower)
   return upper;
  if (value > upper)
   return lower;
  return value;
 }

} // End TableUtils.
