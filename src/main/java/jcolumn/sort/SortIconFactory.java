package jcolumn.sort;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import jcolumn.TickerColumn;

/**
 * The arrow of the column that the rows are sorted by: up for ascending, down for descending;
 * none for the other columns.
 */
public class SortIconFactory {

	public static Icon create(TickerColumn column, SortableModel model, Sorter state, int fontSize) {
		if (state == null || state.getColumn() != column) {
			return null;
		}
		int s = Math.max(5, fontSize / 2);
		boolean up = state.isAscending();
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(c.getForeground());
				g.fillPolygon(new int[] { x, x + s, x + s / 2 }, up ? new int[] { y + s, y + s, y } : new int[] { y, y, y + s }, 3);
			}

			@Override
			public int getIconWidth() {
				return s;
			}

			@Override
			public int getIconHeight() {
				return s;
			}
		};
	}
}
