/*
 * A Destroyable handle that keeps a table cell editor and a listener together so that destroying
 * it unregisters that listener from that editor.
 */
package qmor.additionalparams;

import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class CellEditorRemover implements obtator.trader.common.Destroyable
{
  final TableCellEditor editor;
  final CellEditorListener listener;

  CellEditorRemover(TableCellEditor editor, CellEditorListener listener)
  {
    this.editor = editor;
    this.listener = listener;
  }

  @Override
  public void destroy()
  {
    editor.removeCellEditorListener(listener);
  }
}
