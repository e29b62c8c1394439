/*
 * Each edit gets a fresh inner DefaultCellEditor picked by the row's column: a combo box for
 * choices, a check box for boolean columns, else a text field. The value comes from the shown
 * component, and ending an edit releases the inner editor before the table hears of it.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import jcolumn.BooleanAttributeColumn;
import jcolumn.OrderColumn;

import obtator.trader.common.Destroyable;

/**
 * Edits a value cell with the editor its row needs: a list of choices, a check box or text.
 */
class DelegatingCellEditor extends AbstractCellEditor implements TableCellEditor
{
  private EditorHolder current;
  private Destroyable remover;

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
  {
    ColumnCell cell = ((OrderTableModel) table.getModel()).getRow(row);
    OrderColumn col = cell.getColumn();
    TableCellEditor inner;
    if (col.getChoices() != null)
    {
      inner = new DefaultCellEditor(new JComboBox<>(col.getChoices()));
      // Choice and check-box editors start from the row's own value rather than the table's cell
      // value.
      value = cell.getValue();
    }
    else if (col instanceof BooleanAttributeColumn)
    {
      inner = new DefaultCellEditor(new JCheckBox());
      value = cell.getValue();
    }
    else
      inner = new DefaultCellEditor(new JTextField());
    Component c = inner.getTableCellEditorComponent(table, value, selected, row, column);
    c.setName("parameterEditor");
    current = new EditorHolder(inner, c);
    CellEditorListener listener = new CellEditorStopListener(this);
    inner.addCellEditorListener(listener);
    // The remover kept here is destroyed by release when the edit stops or is cancelled.
    remover = new CellEditorRemover(inner, listener);
    return c;
  }

  @Override
  public Object getCellEditorValue()
  {
    // Reads from the component of the latest edit, so an edit must have started first.
    return TableUtils.getEditorValue(current.getComponent());
  }

  // The inner editor is let go first, so that its own stop does not come back here.
  @Override
  public boolean stopCellEditing()
  {
    release();
    fireEditingStopped();
    return true;
  }

  @Override
  public void cancelCellEditing()
  {
    release();
    fireEditingCanceled();
  }

  private void release()
  {
    if (remover != null)
      remover.destroy();
    // Clearing the field makes a second stop or cancel skip the destroy.
    remover = null;
  }
}
