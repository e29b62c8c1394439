package jtscomponents.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import jclient.LayoutRow;

import jcolumn.Column;

import jtable.basic.CellValue;

/**
 * Decorates the cells of a sparse table: their extra width, text, insets and the component shown.
 */
public interface CellDecorator {
	CellSize getCellSize(LayoutRow row, Column column, Dimension settings);

	String getDisplayText(Column c, CellValue cellValue, String measureText);

	Insets getCellInsets(LayoutRow row, Column column);

	Component prepareCellComponent(int window, int row, LayoutRow rowObj, Column column, Component renderedComp);

	Component prepareSecondaryCell(int window, int row, LayoutRow rowObj, Column column, Component renderedComp);
}
