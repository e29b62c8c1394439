/*
 * Lets a subclass override only what differs. The one piece of state is the shown flag, which
 * starts true, so a new column is visible until setShown(false).
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column that can be shown or hidden, with the plain behaviour of every other method:
 * left-aligned text, no icon, colouring, tooltips or editing, and no handling of mouse events.
 */
public abstract class ShowableColumn implements IColumn {

	private boolean shown = true;

	@Override
	public boolean shown() {
		return shown;
	}

	@Override
	public void setShown(boolean flag) {
		shown = flag;
	}

	@Override
	public int getAlignment() {
		return SwingConstants.LEFT;
	}

	@Override
	public ImageIcon getIcon() {
		return null;
	}

	@Override
	public CellColoringRule getColoringRule(Object value) {
		return null;
	}

	@Override
	public void onCellClick(RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onCellPress(RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onCellRelease(RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onHeaderClick(HeaderView header, RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onHeaderPress(HeaderView header, RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onCellDrag(RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onCellEnter(RowData item, Object value, MouseEvent e) {
	}

	@Override
	public void onHeaderEvent(HeaderView header, MouseEvent e) {
	}

	@Override
	public String getTooltip(RowData item) {
		return null;
	}

	/**
	 * Ignores the value and mouse position and falls back to getTooltip, so a subclass that
	 * overrides only getTooltip also sets the tooltip at a point.
	 */
	@Override
	public String getTooltipAt(RowData item, Object value, MouseEvent e) {
		return getTooltip(item);
	}

	/**
	 * Uses the shared default text renderer for every row; override this to vary the renderer per
	 * row.
	 */
	@Override
	public TableCellRenderer getRenderer(RowData item) {
		return TextRenderer.DEFAULT;
	}

	@Override
	public ColumnMetric getMetric() {
		return null;
	}

	@Override
	public TableCellRenderer getHeaderRenderer() {
		return null;
	}

	/**
	 * A subclass that makes cells editable also needs its own getEditor and setValue, as these
	 * return null and do nothing here.
	 */
	@Override
	public boolean isEditable(RowData item, Object value) {
		return false;
	}

	@Override
	public TableCellEditor getEditor(RowData item, Object value) {
		return null;
	}

	@Override
	public void renderEditor(RowData item, Object value, Component c, boolean selected) {
	}

	@Override
	public void setValue(RowData item, Object value, Object aValue) {
	}

	/**
	 * Priority 0: a subclass that returns more keeps its column over this one when the table is
	 * narrow.
	 */
	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean isRequired() {
		return false;
	}
}
