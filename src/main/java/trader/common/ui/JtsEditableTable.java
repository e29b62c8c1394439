package trader.common.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Helpers of the editable tables.
 */
public class JtsEditableTable {
	/** A left-button mouse event at the point of the table, as a click makes it. */
	public static MouseEvent createMouseEvent(JTable table, int id, int x, int y) {
		return new MouseEvent(table, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
				x, y, 1, false, MouseEvent.BUTTON1);
	}
}
