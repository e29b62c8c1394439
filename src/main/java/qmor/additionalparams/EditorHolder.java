/*
 * Pairs a table cell editor with its component, both set in the constructor and only read
 * afterwards through the two getters.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

public class EditorHolder
{
private TableCellEditor editor;
private Component component;

public TableCellEditor getEditor() { return editor; }
public Component getComponent() { return component; }

public EditorHolder(TableCellEditor editor, Component component)
 {
  this.editor = editor;
  this.component = component;
 }

} // End EditorHolder.
