/*
 * Declares everything a table column supplies: header text, icon, alignment and metric; per-cell
 * rendering, colouring, tooltips and editing; mouse callbacks for cells and the header; and
 * visibility. Cell-level methods take the row's RowData together with the cell value, so one
 * column can answer differently per row. Through IBaseColumn and ISetting a column also carries
 * those contracts. CellColoringRule is a nested class with no members.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jxmlable.ISetting;

public interface IColumn extends IBaseColumn, ISetting
{
	public String getHeaderText();
	public int getAlignment();
	public ImageIcon getIcon();
	/**
	 * Chosen from the cell value alone, without the row.
	 */
	public CellColoringRule getColoringRule( Object value);
	public void onCellClick( RowData item, Object value, MouseEvent e);
	public void onCellPress( RowData item, Object value, MouseEvent e);
	public void onCellRelease( RowData item, Object value, MouseEvent e);
	public void onHeaderClick( HeaderView header, RowData item, Object value, MouseEvent e);
	public void onHeaderPress( HeaderView header, RowData item, Object value, MouseEvent e);
	public void onCellDrag( RowData item,
			Object value, MouseEvent e);
	public void onCellEnter( RowData item,
			Object value, MouseEvent e);
	public void onHeaderEvent( HeaderView header, MouseEvent e);
	public String getTooltip( RowData item);
	public String getTooltipAt( RowData item,
			Object value, MouseEvent e);
	public TableCellRenderer getRenderer( RowData item);
	public ColumnMetric getMetric();
	public TableCellRenderer getHeaderRenderer();
	public void renderCell( RowData item,
			Object value, Component c, boolean selected, boolean focused);
	public boolean isEditable( RowData item, Object value);
	public TableCellEditor getEditor( RowData item, Object value);
	public void renderEditor( RowData item,
			Object value, Component c, boolean selected);
	/**
	 * Receives the row, the current cell value and aValue, the value to store.
	 */
	public void setValue( RowData item, Object value, Object aValue);
	/**
	 * shown and setShown read and set the column's visibility flag.
	 */
	public boolean shown();
	public void setShown( boolean flag);
	
	public boolean isRequired();

	/**
	 * How a column colours a cell.
	 */
	public class CellColoringRule {
	}
}
