/*
 * Two-column table model over a list of ColumnCell rows: column 0 shows each cell's display name
 * and column 1 its formatted value. Only column 1 can be edited, and only where the row's cell
 * allows it. Edits are not applied immediately but queued as a CellValueUpdate, which sets the
 * column value and fires the cell update later. setRows replaces the list and fires either a full
 * data change or a rows-updated event.
 */
package qmor.additionalparams;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.OrderColumn;

import jutils.Log;

final class OrderTableModel extends AbstractTableModel
{
  private List rows;
  final TableContext owner;

  @Override
  public int getRowCount()
  {
    List rows = this.rows;

    if ((AnchoredDialog.flowFlag == 0) && (rows == null))
      return 0;

    return rows.size();
  }

  @Override
  public int getColumnCount()
  {
    return 2;
  }

  OrderTableModel(TableContext owner)
  {
    this.owner = owner;
  }

  public void setRows(List rows)
  {
    // A null list counts as zero rows. Going from null to three rows fires a full data change,
    // while three rows to three rows only refreshes rows 0..2.
    int oldSize = (AnchoredDialog.flowFlag == 0) && (this.rows == null) ? 0 : this.rows.size();
    int newSize = (AnchoredDialog.flowFlag == 0) && (rows == null) ? 0 : rows.size();

    if (AnchoredDialog.flowFlag == 0)
    {
      this.rows = rows;

      if (newSize != oldSize)
      {
        super.fireTableDataChanged();
        return;
      }

      if (this.rows == null)
        return;
    }

    // A same-sized empty list fires nothing.
    if (this.rows.size() < 1)
      return;

    super.fireTableRowsUpdated(0, this.rows.size() - 1);
  }

  public ColumnCell getRow(int rowIndex)
  {
    if ((AnchoredDialog.flowFlag == 0) && (rowIndex < 0))
      return null;

    // An index past the end returns null instead of throwing.
    return rowIndex < rows.size() ? (ColumnCell)rows.get(rowIndex) : null;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    ColumnCell cell = getRow(rowIndex);

    if (cell == null)
      return null;

    if ((AnchoredDialog.flowFlag == 0) && (columnIndex == 0))
      return cell.getDisplayName();

    if (columnIndex == 1)
      return cell.getText();

    return null;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    int editableColumn = columnIndex;

    if (AnchoredDialog.flowFlag == 0)
    {
      if (columnIndex == 1)
      {
        ColumnCell row = getRow(rowIndex);

        if (row != null)
          return row.isEditable();
      }

      // Any other column, or column 1 with no row, becomes 0 and so reports not editable.
      editableColumn = 0;
    }

    return (editableColumn & 0x1) != 0;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    if (columnIndex == 1)
    {
      ColumnCell row = getRow(rowIndex);

      if ((AnchoredDialog.flowFlag != 0) || (row != null))
      {
        final OrderColumn column = row.getColumn();

        if (column == null)
          return;

        Log.invokeLater(
          new CellValueUpdate(this, column, value, rowIndex, columnIndex));
      }
    }
  }

  public void handleMouse(int row, int columnIndex, MouseEvent ev)
  {
    // Only clicks in the name column reach the cell's mouse handling.
    if (columnIndex != 0)
      return;

    ColumnCell cell = getRow(row);

    if ((AnchoredDialog.flowFlag != 0) || (cell != null))
      cell.handleMouse(ev);
  }

}
