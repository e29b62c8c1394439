/*
 * Runnable that writes a value into an order column using the model owner's config and session,
 * and then fires a cell-updated event for that row and column so the table repaints it.
 * OrderTableModel.setValueAt queues it through Log.invokeLater.
 */
package qmor.additionalparams;

import jcolumn.OrderColumn;

final class CellValueUpdate implements Runnable
{
  final Object value;
  final int rowIndex;
  final int columnIndex;
  final OrderColumn column;
  final OrderTableModel model;

  CellValueUpdate(OrderTableModel model, OrderColumn column, Object value,
    int rowIndex, int columnIndex)
  {
    this.model = model;
    this.column = column;
    this.value = value;
    this.rowIndex = rowIndex;
    this.columnIndex = columnIndex;
  }

  @Override
  public void run()
  {
    column.setValue(model.owner.getConfig(),
      model.owner.getSession(), value);

    model.fireTableCellUpdated(rowIndex, columnIndex);
  }
}
