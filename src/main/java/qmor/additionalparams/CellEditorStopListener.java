/*
 * Cell editor listener that passes stop and cancel events from a watched editor on to a
 * DelegatingCellEditor, so both finish or abort together.
 */
package qmor.additionalparams;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class CellEditorStopListener implements CellEditorListener
{
  final DelegatingCellEditor editor;

  CellEditorStopListener(DelegatingCellEditor editor)
  {
    this.editor = editor;
  }

  @Override
  public void editingStopped(ChangeEvent e)
  {
    editor.stopCellEditing();
  }

  @Override
  public void editingCanceled(ChangeEvent e)
  {
    editor.cancelCellEditing();
  }
}
