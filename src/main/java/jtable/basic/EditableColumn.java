/*
 * Gives a showable column editing defaults: centred text drawn by the shared TextRenderer, every
 * cell editable through the shared MiscCellEditor, no tooltips, priority 0 and not required.
 * Subclasses override these per column and still provide any members that ShowableColumn leaves
 * abstract.
 */
package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** Showable column whose cells are editable by default. */
public abstract class EditableColumn extends ShowableColumn
{
	@Override
	public int getAlignment() { return SwingConstants.CENTER; }

	@Override
	public TableCellRenderer getRenderer( RowData item)
	{
		return TextRenderer.DEFAULT;
	}
	
	@Override
	public boolean isEditable( RowData item, Object value)
	{
		return true;
	}

	@Override
	public TableCellEditor getEditor( RowData item, Object value)
	{
		return MiscCellEditor.INSTANCE;
	}
	
	@Override
	public String getTooltip( RowData item) { return null; }

	@Override
	public String getTooltipAt( RowData item, Object value, MouseEvent e) { return null; }
	
	@Override
	public int getPriority() { return 0; }
	
	@Override
	public boolean isRequired() { return false; }
	
}
