/*
 * Renders order-parameter cells right-aligned, showing a check box in place of the value for the
 * Hidden attribute's value cell. Colours come from whether the cell is editable, and the border is
 * reset on every render.
 */
package qmor.additionalparams;

import jattrib.attribs.Hidden;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jcolumn.AttributeColumn;
import jcolumn.OrderColumn;

class HiddenAttributeRenderer extends OrderCellRenderer
{
private static final Border selectedBorder = null;
private static final Border unselectedBorder = null;

public HiddenAttributeRenderer()
 {
  super(ModelTable.CELL_STYLE);
 }

@Override
protected void applyFont(JLabel label)
 {
  super.applyFont(label);
  label.setHorizontalAlignment(SwingConstants.RIGHT);
 }

/**
 ** In the second column, renders a check box in place of 'value'
 ** for Hidden attributes; otherwise renders 'value'.
 **/
@Override
public Component getTableCellRendererComponent(JTable table, Object value,
                                         boolean selected, boolean focus,
                                         int row, int column)
 {
  JCheckBox checkBox = null;
  
  // Only the second column holds values; the row's ColumnCell is looked up by row index from the
  // table's row list.
  if (column == 1)
   {
    ColumnCell cell = ((ModelTable)table).rows.getRow(row);

    OrderColumn orderColumn = cell.getColumn();
    if (orderColumn instanceof AttributeColumn)
     {
      AttributeColumn attributeColumn = (AttributeColumn)orderColumn;

      Class<?> attributeClass = attributeColumn.getAttribute().getClass();
      // Exact class equality, so a subclass of Hidden is not matched and falls through to plain
      // value rendering.
      if (attributeClass.equals(Hidden.class))
       {
        checkBox = new JCheckBox();
        // The cell value of a Hidden attribute must be a non-null Boolean; the unboxing here would
        // fail otherwise.
        boolean hidden = ((Boolean)cell.getValue()); 
        checkBox.setSelected(hidden);
       }
     }
   }

  // The check box, when built, replaces the value passed on, so the base renderer receives a
  // component rather than the raw Boolean.
  Object result = (checkBox != null) ? checkBox : value;
  Component comp = super.getTableCellRendererComponent(table, result, 
                                    selected, focus, row, column);

  if (comp instanceof JComponent)
   {
    // Both border constants are null, so either branch clears the component's border.
    Border border = (selected) ? selectedBorder
                               : unselectedBorder;
    ((JComponent)comp).setBorder(border);
   }

  return comp;
 }

@Override
protected void configureLabel(JLabel label, ColumnCell cell)
 {
  Color bg = (cell.isEditable()) ? ModelTable.EDITABLE_BACKGROUND
                                 : ModelTable.BACKGROUND;
  Color fg = (cell.isEditable()) ? ModelTable.EDITABLE_FOREGROUND
                                 : ModelTable.READ_ONLY_FOREGROUND;

  label.setBackground(bg);
  label.setForeground(fg);
  // The label is painted opaque only when a background colour exists, letting a null colour show
  // the table's own background through.
  label.setOpaque(bg != null);

  label.setIcon(cell.getIcon());
 }

}
