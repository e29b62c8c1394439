/*
 * Decorates order-ticket table cells by wrapping each rendered value in a shared ColumnCellPanel
 * with a caption label, a choice arrow or a grey placeholder, picked by the column's tag and the
 * order in the row's DialogHost. getCellSize measures the extra room a cell needs, getCellInsets
 * and getDisplayText feed the table's own text layout, and prepareCellComponent or
 * prepareSecondaryCell rebuild the panel for each paint. Only two panels exist, so every layout
 * helper clears the panel and sets its label before adding parts, and a returned panel stays valid
 * only until the next call reuses it.
 */
package trader.permticket.flowline;

import jattrib.Attribute;
import jattrib.Attributes;
import jattrib.BooleanAttribute;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.DialogHost;
import jclient.LayoutRow;
import jclient.order.OrderRules;

import jcolumn.AttributeColumn;
import jcolumn.BooleanAttributeColumn;
import jcolumn.Column;
import jcolumn.OrderColumn;

import jibtypes.OrderKind;
import jibtypes.OrderType;

import jtable.basic.CellValue;
import jtable.basic.TextRenderer;

import jtscomponents.table.sparse.CellDecorator;
import jtscomponents.table.sparse.CellSize;
import jtscomponents.wintab.WinTabLayout;

import jutils.Log;
import jutils.UiColors;

import trader.common.FontUtil;
import trader.common.tag.Tag;
import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

public class FlowLineOrderCellRenderer implements CellDecorator {
	private static final String		ZERO_TEXT		= "0.00";

	/**
	 * Four pixels left and right; cells also get these insets from getCellInsets, and leftBorder
	 * copies the left value.
	 */
	private static final EmptyBorder	cellPadding		= (EmptyBorder) BorderFactory.createEmptyBorder(0, 4, 0, 4);
	private static final int			LINE_GAP		= 1;
	private static final int			ARROW_GAP		= 3;

	/**
	 * arrowBorder keeps 15 pixels free on the right of the wrapped order-type value, matching the
	 * 15 that getCellSize adds for tags 3912, 3916 and 3917.
	 */
	private static final Border			
	arrowBorder		= BorderFactory.createEmptyBorder(LINE_GAP, ARROW_GAP, 0, 15),
	plainBorder	= BorderFactory.createEmptyBorder(LINE_GAP, ARROW_GAP, 0, 0),
	leftBorder		= BorderFactory.createEmptyBorder(0, cellPadding.getBorderInsets().left, 0, 0);


	/**
	 * Identity transform, antialiasing on and fractional metrics off; measureStringWidth uses it
	 * so that widths do not depend on a Graphics object.
	 */
	private static final FontRenderContext fontContext = new FontRenderContext(null, true, false);

	/**
	 * primaryPanel is also used as the font and insets source when measuring, so measuring
	 * overwrites its label text; the layout helpers set the text again before each paint.
	 */
	private final ColumnCellPanel	primaryPanel	= createCellPanel();
	private final ColumnCellPanel	secondaryPanel	= createCellPanel();

	
	private boolean	compact;
	
	public void setCompact(boolean compact) {
		this.compact = compact;
	}


	/**
	 * Builds a panel whose caption label sits at the bottom (SOUTH) of a transparent west panel,
	 * plus a two-pixel transparent strut, and hands both to the panel through setParts.
	 */
	private static ColumnCellPanel createCellPanel() {
		JComponent wingTab; 
		JLabel label = new JLabel();
		JPanel westTab = new JPanel(new BorderLayout());

		westTab.setBorder(ColumnCellPanel.LABEL_BORDER);

		wingTab = (JComponent) Box.createHorizontalStrut(2);
		wingTab.setOpaque(false);

		westTab.setOpaque(false);
		westTab.add(label, BorderLayout.SOUTH);

		ColumnCellPanel panel = new ColumnCellPanel();
		panel.setLayout(new WinTabLayout());
		panel.setLineColor(Color.GRAY);
		panel.setFillColor(UiColors.PANEL_FILL);
		panel.setTextColor(Color.BLACK);
		panel.setParts(label, westTab, wingTab);

		return panel;
	}

	@Override
	public CellSize getCellSize(LayoutRow row,
			Column column, Dimension settings) {
		// Width is extra horizontal room and split marks a cell that needs a second area; null
		// columns get zero width and no split.
		int width = 0;

		boolean split = false;
		if (column == null)
			return new CellSize(new Dimension(width, 0), split);

		if (column instanceof ArrowOrderColumn) {
			// Choice-arrow columns reserve room for the arrow, and for tags 3912/3916/3917 also
			// for the order-type caption, e.g. insets 4 and 4 with a 40-pixel caption give
			// 4+4+15+40+3 = 66.
			if (((ArrowOrderColumn) column).getDecoration() == FlowLineDecoration.CHOICE_ARROW) {

				switch (column.getTag()) {

				case 3180:
					width = 17;
					break;

				case 3912:
				case 3916:
				case 3917:
					Insets insets = primaryPanel.getInsets();
					width = insets.left + insets.right + 15;
					String str = getOrderTypeLabel(row.getHost());
					if (Log.isNotEmpty(str)) {
						width +=  measureStringWidth(str)+3;
					}
					break;

				default:
					width = 22;
				}
			} else {
				switch (column.getTag()) {
				case 3130:
				case 3220:
				case 3240:
					// Measured by setting the upper-case caption on the real label and reading its
					// preferred width plus 8, so the result follows the label's current font.
					primaryPanel.getLabel().setText(Tag.STATUS.getText().toUpperCase());
					width = primaryPanel.getLabel().getPreferredSize().width + 8;
					split = true;
					break;

				case 3230:
					primaryPanel.getLabel().setText(Tag.SCALED.getText().toUpperCase());
					width = primaryPanel.getLabel().getPreferredSize().width + 8;
					split = true;
					break;

				case 3900:
					width = 8;
					break;

				case 3915:
					Insets insets = primaryPanel.getInsets();

					// Double.MAX_VALUE marks an unset price, which picks the unset caption;
					// layoutLimitCell makes the same choice, so the measured and painted text
					// agree.
					String decoration = row.getHost().getValues().getPrice() == Double.MAX_VALUE ? Tag.PRICE_UNSET.getText() : Tag.PRICE_SET
							.getText();

					width =  insets.left + insets.right + measureStringWidth(decoration) +3;
					break;

				default:
				}

			}
		} else if (column instanceof ArrowAttributeColumn) {

			// Attribute columns reserve 22 pixels only when they carry a choice arrow; no tag gets
			// special handling here.
			if (((ArrowAttributeColumn) column).getDecoration() == FlowLineDecoration.CHOICE_ARROW) {

				switch (column.getTag()) {

				default:
					width = 22;
					break;

				}
			}

		}

		// Runs after the type-specific branches, so for tag 3642 it replaces any width set above.
		// A preferred width of 80 with settings.width 100 gives 80 - 100 = -20; otherwise the
		// result is 0.
		switch (column.getTag()) {
		case 3642:
			int columnWidth = column.getPreferredWidth();
			width = settings.width > columnWidth ? columnWidth - settings.width : 0;
			break;

		default:
		}
		return new CellSize(new Dimension(width, 0), split);

	}

	/**
	 * Bounds come from the primary label's font and are cut to int, so 40.7 becomes 40.
	 */
	private int measureStringWidth(String str) {
		Font font = primaryPanel.getLabel().getFont();
		Rectangle2D rect = font.getStringBounds(str,fontContext);
		return (int)rect.getWidth();
	}


	@Override
	public String getDisplayText(Column c, CellValue cellValue,
			String measureText) {
		// Tags 3190 and 3642 and boolean attribute columns show the formatted cell value; every
		// other column keeps the measureText it was given.
		switch (c.getTag()) {
		case 3190:
		case 3642:
			return c.format(cellValue);
		default:

		}
		BooleanAttribute boolAttribute = findBooleanAttribute(c);
		if (boolAttribute != null) {
			return c.format(cellValue);
		}
		return measureText;
	}

	@Override
	public Insets getCellInsets(LayoutRow row, Column column) { // Insets for
																// padding
		if (column == null  || column.getTag() == 3900)
			return null;
		return cellPadding.getBorderInsets();
	}

	@Override
	public Component prepareCellComponent(int window, int row,
			LayoutRow rowObj, Column column, Component renderedComp) {
		ColumnCellPanel p = primaryPanel;
		// Cleared before the early return, so a panel left active by an earlier cell never carries
		// over to an inactive or empty row.
		p.setActive(false);
		if (column == null || rowObj == null || DialogHost.isInactive(rowObj.getHost()))
			return renderedComp;
		// Resetting the border and decoration first undoes changes made for the previous cell,
		// such as leftBorder from layoutBooleanCell or CHOICE_ARROW from the order-type layout.
		p.setBorder(cellPadding);
		p.setDecoration(FlowLineDecoration.NONE);

		Component retval = renderedComp;
		switch (column.getTag()) {

		case 3130:
			retval = layoutNamedCell(renderedComp, p, column.isRightAligned());
			break;

		case 3190:
			retval =  layoutQuantityCell(rowObj, renderedComp, p, column.isRightAligned());
			break;

		case 3220:
			retval = layoutPriceLabel(rowObj, renderedComp, p, column.isRightAligned());
			break;

		case 3230:
		case 3240:
			retval =  layoutStatusCell(column, rowObj, renderedComp, p, column.isRightAligned());
			break;

		case 3900:
			break;

		case 3912:
		case 3916:
		case 3917:
			retval = layoutOrderTypeCell(rowObj.getHost(), renderedComp, p, column.isRightAligned());
			break;

		case 3915:
			retval =  layoutLimitCell(rowObj.getHost(), renderedComp, p, column.isRightAligned());
			break;

		default:
			// Columns without a dedicated tag show a caption if they map to a boolean attribute;
			// otherwise they get only an arrow decoration, if any.
			BooleanAttribute boolAttribute = findBooleanAttribute(column);
			if (boolAttribute != null) {
				retval = layoutBooleanCell(boolAttribute, column, renderedComp, p,column.isRightAligned());
			} else {
				retval =  layoutDecorationCell(column, renderedComp, p);
			}

		}

		// Order columns apply their own colours after the layout has run; tag 3900 is left with
		// the panel's default colours.
		if (  column.getTag() != 3900 && column instanceof OrderColumn) {
			p.setColors(((OrderColumn) column).getColors());
		}

		return retval;

	}



	/**
	 * Scans Attributes.ALL in order and returns the first attribute with the column's tag code
	 * that is a BooleanAttribute, skipping earlier non-boolean matches; non-attribute columns give
	 * null.
	 */
	private static BooleanAttribute findBooleanAttribute(Column column) {

		if (!(column instanceof AttributeColumn))
			return null;
		int tagCode = column.getTag();
		for (Attribute attribute : Attributes.ALL) {
			if (attribute.getTagCode() == tagCode) {
				if (attribute instanceof BooleanAttribute) {
					return (BooleanAttribute) attribute;
				}
			}
		}
		return null;
	}

	@Override
	public Component prepareSecondaryCell(int window, int row,
			LayoutRow rowObj, Column column, Component renderedComp) {
		// Only boolean attribute columns are decorated here. They use secondaryPanel, so laying
		// out this cell does not clear the primary cell's panel.
		if (column == null || rowObj == null || DialogHost.isInactive(rowObj.getHost()))
			return renderedComp;

		BooleanAttribute  boolAttribute = findBooleanAttribute(column);
		if (boolAttribute != null) {
			ColumnCellPanel cellPanel = secondaryPanel;
			cellPanel.setBorder(cellPadding);
			cellPanel.setDecoration(FlowLineDecoration.NONE);
			return layoutBooleanCell(boolAttribute, column,renderedComp, cellPanel,column.isRightAligned());

		} else {
			return renderedComp;
		}

	}

	/**
	 * True only for a JLabel whose text Log.isEmpty treats as empty; a right-aligned layout then
	 * still shows the caption, because no value text competes with it.
	 */
	private static boolean isEmptyLabel(Component comp) {
		return comp instanceof JLabel && Log.isEmpty(((JLabel) comp).getText());
	}
	
	//Lays out the condition label next to the price; without a condition the rendered component is used as is
	private Component layoutPriceLabel(LayoutRow rowObj, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		makeTransparent(renderedComp);
		DialogHost ws = rowObj.getHost();
		// The condition caption appears only when the order kind reports a condition; without one
		// the cell shows the plain rendered value.
		if (ws.getOrderKind().hasCondition(ws)) {
			cellPanel.getLabel().setText(Tag.CONDITION.getText());			
		} else {
			cellPanel.getLabel().setText(null);
		}

		if (Log.isEmpty(cellPanel.getLabel().getText()))
			return renderedComp;

		cellPanel.removeAll();
		cellPanel.setRenderedComponent(renderedComp);
		if (rightJustify) {
			// A right-aligned cell with visible value text shows the value alone, without the
			// caption.
			if (!isEmptyLabel(renderedComp)) {
				cellPanel.add(renderedComp,BorderLayout.EAST);
				return cellPanel;
			}
			cellPanel.add(cellPanel.getLabelPanel(),BorderLayout.WEST);
		} else {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}

		// The price counts as shown when the trigger text is blank or a limit-price text exists;
		// only when both fail is the value greyed out, with tighter padding.
		boolean priceShown = Log.isBlank(ws.getTriggerText());
		if (!priceShown) {
			priceShown = Log.isNotEmpty(ws.getPriceText(OrderType.OrderPriceType.LIMIT_PRICE));
		}

		if (!priceShown) {
			OrderKind type = ws.getOrderKind();
			// Relative and pegged orders with no price shown switch the caption to the pegged text
			// and display 0.00 in place of the value.
			if (type == OrderKind.RELATIVE || type == OrderKind.PEGGED) {
				cellPanel.getLabel().setText(Tag.PEGGED.getText());
				setLabelText(renderedComp, ZERO_TEXT);
			} 

			renderedComp.setForeground(Color.gray);
			Insets insets = cellPanel.getInsets();
			if (insets != null) {
				cellPanel.setBorder(new EmptyBorder(insets.top,ARROW_GAP, insets.bottom,ARROW_GAP));
			}
			cellPanel.add(renderedComp,BorderLayout.EAST);
		} else { 

			cellPanel.add(renderedComp,BorderLayout.EAST);

		}
		return cellPanel; 

	}



	/**
	 * Only JLabel components take the text; other renderers keep theirs unchanged.
	 */
	private void setLabelText(Component renderedComp, String text) {
		if (!(renderedComp instanceof JLabel)) {
			return;
		}
		
		JLabel lab = (JLabel) renderedComp;
		lab.setText(text);
	}

	//Lays out the order kind label next to the value; kinds without price fields keep the rendered component
	private Component layoutStatusCell(Column column, LayoutRow rowObj, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		makeTransparent(renderedComp);
		DialogHost ws = rowObj.getHost();
		OrderKind type = ws.getOrderKind();
		
		// Kinds without price fields keep the plain component and skip all decoration.
		if (!type.hasPriceFields()) {
			return renderedComp;
		}
		cellPanel.removeAll();
		
		boolean blankPrice = false;

		// Stop and stop-limit kinds, and every kind under tag 3240, get the stop caption. A stop
		// order with an unset aux price and blank stop-price text shows the no-price caption with
		// 0.00 in grey.
		if (type == OrderKind.STOP || type == OrderKind.STOP_LIMIT || column.getTag() == 3240) {
			if (type == OrderKind.STOP && Log.isUnset(ws.getAuxPrice())
					&& Log.isBlank(ws.getPriceText(OrderType.OrderPriceType.STOP_PRICE))) {
				cellPanel.getLabel().setText(Tag.STOP_NO_PRICE.getText());
				setLabelText(renderedComp, ZERO_TEXT);
				blankPrice = true;
			} else {
				cellPanel.getLabel().setText(Tag.STOP.getText());
			}
		} else if (type == OrderKind.SCALE) {
			cellPanel.getLabel().setText(Tag.SCALED.getText());
		} else if (type == OrderKind.MARKET) {
			cellPanel.getLabel().setText(Tag.MARKET.getText().toUpperCase());
		} else if (type == OrderKind.MARKET_ON_CLOSE) {
			cellPanel.getLabel().setText(Tag.MARKET.getText().toUpperCase());
		} else {
			cellPanel.getLabel().setText("");
		}

		
		// Kinds other than stop, scale, market and market-on-close end with an empty caption and
		// fall back to the plain component.
		if (!Log.isNotEmpty(cellPanel.getLabel().getText()))
			return renderedComp;

		cellPanel.removeAll();
		cellPanel.setRenderedComponent(renderedComp);
		if (blankPrice) {
			renderedComp.setForeground(Color.GRAY);
		}
		
		Insets borderInsets = cellPanel.getInsets() != null ? cellPanel.getInsets() : new Insets(0, 0, 0, 0);
		
		Insets labelInsets = renderedComp instanceof JComponent ? ((JComponent)renderedComp).getInsets() : new Insets(0,0, 0, 0);
		

		// Left-aligned or empty values always get the caption. A right-aligned value gets it only
		// when the column is wide enough: with a 60-pixel panel, border insets 4 and 4, a 30-pixel
		// value and no label insets, the column must be wider than 60+8+30+8 = 106.
		if (!rightJustify || isEmptyLabel(renderedComp)) {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		} else if (column.getWidth() > cellPanel.getPreferredSize().width + borderInsets.left + borderInsets.right
				+ renderedComp.getPreferredSize().width + labelInsets.left + labelInsets.right + 8) {
			// the label only shows when the column is wide enough
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}

		cellPanel.add(renderedComp, BorderLayout.EAST);
		return cellPanel;
	}
	

	
	/**
	 * Always sets the upper-case status caption, but places it only when the value is left-aligned
	 * or empty, with the value at EAST.
	 */
	private Component layoutNamedCell(Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		makeTransparent(renderedComp);

		cellPanel.getLabel().setText(Tag.STATUS.getText().toUpperCase());
		cellPanel.removeAll();
		cellPanel.setRenderedComponent(renderedComp);
		if (!rightJustify || isEmptyLabel(renderedComp)) {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}

		cellPanel.add(renderedComp, BorderLayout.EAST);

		return cellPanel;
	}

	//Lays out the display size label next to the quantity value
	private Component layoutQuantityCell(LayoutRow rowObj, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		boolean hidden;
		makeTransparent(renderedComp);

		DialogHost ws = rowObj.getHost();

		cellPanel.removeAll();

		cellPanel.setRenderedComponent(renderedComp);
		if (!rightJustify || isEmptyLabel(renderedComp)) {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}
		
		cellPanel.add(renderedComp, BorderLayout.EAST);
		// The rendered component must be a TextRenderer; any other component makes this cast
		// throw.
		final  TextRenderer numPanel = (TextRenderer)renderedComp;

		hidden = ws.getValues().isHidden();
		
		// A hidden order shows the hidden caption and clears the number. Integer.MAX_VALUE as
		// display size means no size is set, so the cell shows a grey "--" under the no-size
		// caption.
		if (hidden) {
			cellPanel.getLabel().setText(Tag.HIDDEN.getText());
			numPanel.setText("");
		} else {
			final int visValue = ws.getValues().getDisplaySize();
			
			boolean sizeSet = visValue != Integer.MAX_VALUE;
			cellPanel.getLabel().setText(sizeSet ? Tag.DISPLAY_SIZE.getText() : Tag.NO_DISPLAY_SIZE.getText());
			if (!sizeSet) {
				numPanel.setText("--"); //if no size show --
				numPanel.setForeground(Color.GRAY);
			}
		}

		return cellPanel;
	}



	private Component layoutBooleanCell(BooleanAttribute boolAttribute,
			Column c, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {


		makeTransparent(renderedComp);

		String text;
		// The column's own label tag is preferred; if the attribute is not shown in a
		// BooleanAttributeColumn, a warning is logged and the attribute's label tag is used
		// instead.
		if (!(c instanceof BooleanAttributeColumn)) {
			Log.warn("Boolean attribute is not covered by BooleanAttributeColumn:" + boolAttribute + " column:" + c );
			text = boolAttribute.getLabelTag().getText();
		} else {
			text = ((BooleanAttributeColumn) c).getLabelTag().getText();
		}

		cellPanel.getLabel().setText(text);
		cellPanel.removeAll();
		cellPanel.setRenderedComponent(renderedComp);
		if (rightJustify) {
			if (isEmptyLabel(renderedComp))
				cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		} else {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}
		

		cellPanel.add(renderedComp, BorderLayout.EAST);

		// Replaces the cellPadding border with left padding only, and the component's own border
		// is removed; the component must be a JComponent for these casts.
		cellPanel.setBorder(leftBorder);

		((JComponent)renderedComp).setOpaque(false);
		((JComponent)renderedComp).setBorder(null);


		return cellPanel;		
	}

	private String getOrderTypeLabel(DialogHost ws) {

		// Unsupported orders get no caption and special orders get the special caption. Others get
		// the order-type caption unless they are profile-dependent, in which case the profile must
		// be enabled.
		if (!OrderRules.SUPPORTED.test(ws)) {
			return "";
		} else if (OrderRules.SPECIAL.test(ws)) {
			return Tag.SPECIAL_ORDER_TYPE.getText();
		} else if (!OrderRules.PROFILE_DEPENDENT.test(ws)) {
			return Tag.ORDER_TYPE.getText();
		} else if (ws.getProfile().isEnabled()) {
			return Tag.ORDER_TYPE.getText();
		}
		return "";

	}

	//Lays out the order type label with the choice arrow; without a label only the arrow panel is shown
	private Component layoutOrderTypeCell(DialogHost ws, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		makeTransparent(renderedComp);
		String text = getOrderTypeLabel(ws);
		cellPanel.getLabel().setText(text);

		cellPanel.removeAll();

		JPanel jc = FontUtil.wrapInPanel(renderedComp);
		// With no caption, the wrapped value sits at WEST and the panel still carries the
		// choice-arrow decoration.
		if (!Log.isNotEmpty(text)) {
			cellPanel.add(jc, BorderLayout.WEST);
			((JComponent)renderedComp).setOpaque(false);

			cellPanel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
			return cellPanel;
		}

		cellPanel.setRenderedComponent(renderedComp);
		if (!rightJustify || isEmptyLabel(renderedComp)) {
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		}

		cellPanel.add(jc, BorderLayout.EAST); //Arrow
		jc.setBorder(arrowBorder);

		((JComponent)renderedComp).setOpaque(false);

		cellPanel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
		return cellPanel;
	}





	//Lays out the price label next to the price; an unset price is shown light gray
	private Component layoutLimitCell(DialogHost ws, Component renderedComp, ColumnCellPanel cellPanel, boolean rightJustify) {
		
		makeTransparent(renderedComp);

		// Double.MAX_VALUE again marks an unset price: it picks the unset caption and paints the
		// value light gray.
		String decoration = ws.getValues().getPrice() == Double.MAX_VALUE ? Tag.PRICE_UNSET.getText() : Tag.PRICE_SET
				.getText();
		cellPanel.getLabel().setText(decoration);

		cellPanel.removeAll();

		JPanel jc = FontUtil.wrapInPanel(renderedComp);
		cellPanel.setRenderedComponent(renderedComp);

		double price = ws.getValues().getPrice();
		if (price == Double.MAX_VALUE) {
			renderedComp.setForeground(Color.LIGHT_GRAY);
		}

		if (!rightJustify)
			cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
		else {
			if (isEmptyLabel(renderedComp)) {
				cellPanel.add(cellPanel.getLabelPanel(), BorderLayout.WEST);
				
			}
		}
		
		// The wrapped value takes plainBorder, which has one pixel on top and three on the left
		// and no right margin.
		cellPanel.add(jc, BorderLayout.EAST); //Price Text
		jc.setBorder(plainBorder);

		((JComponent)renderedComp).setOpaque(false);
		return cellPanel;
	}

	private Component layoutDecorationCell(Column column, Component renderedComp,
			ColumnCellPanel cellPanel) {

		makeTransparent(renderedComp);
		cellPanel.removeAll();
		// The value sits at WEST. Only arrow order or attribute columns get a decoration, and only
		// CHOICE_ARROW adds the panel's arrow at EAST.
		cellPanel.add(renderedComp, BorderLayout.WEST);

		FlowLineDecoration decoration = null;
		if (column instanceof ArrowOrderColumn) {
			decoration = ((ArrowOrderColumn) column).getDecoration();
		} else if (column instanceof ArrowAttributeColumn) {
			decoration = ((ArrowAttributeColumn) column).getDecoration();
		}

		if (decoration != null) {
			cellPanel.setDecoration(decoration);
		} else {
			return cellPanel;
		}

		if (decoration == FlowLineDecoration.CHOICE_ARROW) {
			cellPanel.add(cellPanel.getArrow(), BorderLayout.EAST);
		}
		return (cellPanel);
	}



	/**
	 * Only TextRenderer components are made non-opaque, so the panel's fill shows through behind
	 * the text; other components keep their opacity.
	 */
	private void makeTransparent(Component renderedComp) {
		if (!(renderedComp instanceof TextRenderer))
			return;
		TextRenderer  txt  = (TextRenderer )renderedComp;
		txt.setOpaqueLocal(false);

	}


}
