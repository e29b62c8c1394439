/*
 * A read-only table column that draws gradient indicators through one renderer shared by all
 * instances. It gathers tickers from its child TickerColumns, which setColumns replaces. It takes
 * its width and header renderer from that renderer and has no coloring rule. The tooltip handler
 * returns no text. Instead, it re-renders the cell, finds the indicator under the mouse and opens
 * that indicator's popup.
 */
package scanner.sidecar.gradient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.LayoutRow;

import jcolumn.Column;
import jcolumn.ColumnKind;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;
import jcolumn.TickerGroup;
import jcolumn.TickerProvider;

import jtable.basic.ColumnProvider;
import jtable.basic.IColumn;
import jtable.basic.RowKey;
import jtable.basic.WidthProvider;
import jtable.layout.LayoutTable;

import jutils.EventDispatcher;
import jutils.MouseEventWrapper;

import trader.common.tag.Tags;

public class GradientIndicatorColumn extends TickerColumn implements TickerProvider, WidthProvider, ColumnProvider {

	/**
	 * Static, so every instance's width, header, cells and getTickerColumn lookups share this one
	 * renderer.
	 */
	private final static GradientIndicatorRenderer	renderer	= new GradientIndicatorRenderer();

	private TickerColumns	m_columns	= new TickerColumns();

	public void setColumns(TickerColumns columns) {
		m_columns = columns;
	}

	public GradientIndicatorColumn() {
		super( 2041, 1001, ColumnKind.DEFAULT);
		headerText = Tags.GRADIENT_INDICATOR.text();
		tooltipText = Tags.GRADIENT_INDICATOR.text();
	}

	@Override
	public int preferredWidth(final JTable table) {
		return renderer.preferredWidth( table);
	}

	@Override
	public void configure( final AppContext context, final Layout layout, final int row) {
		// After super.configure, the header and tooltip are set again, so they stay as the
		// gradient indicator text whatever configure assigned.
		super.configure( context, layout, 2041);
		headerText = Tags.GRADIENT_INDICATOR.text();
		tooltipText = Tags.GRADIENT_INDICATOR.text();
	}

	@Override
	public boolean isEditable( final RowKey key, final Object value) {
		return false;
	}

	@Override
	public Object getColoringRule( final LayoutRow row) {
		return null;
	}

	@Override
	public TableCellRenderer getHeaderRenderer() {
		return renderer.getResolver();
	}

	@Override
	public TableCellRenderer getRenderer( final RowKey key) {
		return renderer;
	}

	@Override
	public String getTooltipAt( final RowKey key,  final Object value, final MouseEvent event) {
		// The event is passed on before any early return, so listeners see every hover, even over
		// rows without data.
		EventDispatcher.INSTANCE.dispatch( new MouseEventWrapper( event, false));

		if( key.getRow() == null) {
			return null;
		}
		// The event source must be a LayoutTable. mouseX below is measured from the cell's left
		// edge.
		final LayoutTable table = (LayoutTable) event.getComponent();
		final Point p = event.getPoint();
		final int row = table.rowAtPoint( p);
		final int col = table.columnAtPoint( p);
		final Rectangle rect = table.getCellRect( row, col, true);
		final int mouseX = p.x - rect.x;

		// The cell is rendered again with a null value, and the renderer must return a JPanel
		// whose children are all GradientIndicators.
		final JPanel panel = (JPanel) renderer.getTableCellRendererComponent(
				table,
				null,
				false,
				false,
				row,
				col);

		// find the indicator under the mouse by summing up the indicator widths
		int x = 0;
		// The first indicator whose running right edge, including GAP, reaches mouseX is taken. If
		// each indicator is 20 wide and GAP is 2, x runs 22, 44, so mouseX 30 picks the second.
		for( int i = 0; i < panel.getComponentCount(); ++i) {
			final GradientIndicator indicator = (GradientIndicator) panel.getComponent( i);
			x += indicator.getPreferredSize().width + GradientIndicatorRenderer.GAP;

			if( x >= mouseX) {
				if( indicator.getValue() == null) {
					return null;
				}

				// The popup takes the place of a text tooltip, which is why null is still
				// returned.
				indicator.createPainter( rect).showPopup( event);
				return null;
			}
		}

		// A mouse position to the right of the last indicator opens nothing.
		return null;
	}

	public IColumn getTickerColumn(JTable table, int row) {
		return renderer.getTickerColumn( table, row);
	}

	/**
	 * Looks in the visible columns first and then the hidden ones. It returns null if the id is in
	 * neither.
	 */
	public static jcolumn.Column findColumn( final LayoutTable table, final int colId) {
		final jcolumn.Column column = table.layoutModel().getLayout().getVisibleColumns().findById( colId);

		return column != null ? column : table.layoutModel().getLayout().getHidden().getColumns().findById( colId);
	}

	@Override
	public generictick.Ticker[] getTickers() {
		// A column that is both a TickerProvider and an active TickerGroup adds its tickers twice.
		// An inactive group adds them only through the provider branch.
		final List tickers = new ArrayList();
		for( final jcolumn.Column column : m_columns) {
			if( column instanceof TickerProvider) {
				tickers.addAll( Arrays.asList( ((TickerProvider) column).getTickers()) );
			}
			if( column instanceof TickerGroup) {
				TickerGroup group = (TickerGroup) column;
				if( group.isActive()) {
					tickers.addAll( Arrays.asList( group.getTickers()) );
				}
			}
		}

		return (generictick.Ticker[]) tickers.toArray( new generictick.Ticker[tickers.size()]);
	}
}
