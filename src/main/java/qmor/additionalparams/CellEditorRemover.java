package qmor.additionalparams;

import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class CellEditorRemover implements obtator.trader.common.Destroyable
{
  final TableCellEditor editor;
  final DelegatingCellEditor owner;
  final CellEditorListener listener;

  CellEditorRemover(DelegatingCellEditor owner, TableCellEditor editor,
    CellEditorListener listener)
  {
    this.owner = owner;
    this.editor = editor;
    this.listener = listener;
  }

  @Override
  public void destroy()
  {
    editor.removeCellEditorListener(listener);
  }
}
