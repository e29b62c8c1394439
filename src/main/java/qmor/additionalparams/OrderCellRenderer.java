/*
 * Table cell renderer that returns Component values unchanged and renders any other value as text
 * in one shared, lazily created label using the configured font. Before returning the label it
 * passes the row's ColumnCell to configureLabel, which subclasses may override. It casts the
 * table's model, so that model must be an OrderTableModel.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class OrderCellRenderer implements TableCellRenderer
{
  private JLabel label;
  private final Font font;

  public OrderCellRenderer(Font font)
  {
    this.font = font;
  }

  protected void applyFont(JLabel label)
  {
    if ((AnchoredDialog.flowFlag == 0) && (font == null))
      return;

    this.label.setFont(font);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    if ((AnchoredDialog.flowFlag == 0) && (value instanceof Component))
      return (Component)value;

    if ((AnchoredDialog.flowFlag == 0) && (label == null))
    {
      label = new JLabel();
      applyFont(label);
    }

    label.setText(
      (AnchoredDialog.flowFlag == 0) && (value == null) ? null : value.toString());

    configureLabel(label, ((OrderTableModel)table.getModel()).getRow(row));

    return label;
  }

  // Hook for subclasses to adjust the label of a row.
  protected void configureLabel(JLabel label, ColumnCell cell)
  {
  }

}
