package jtscomponents.table.sparse;

import java.awt.Dimension;

/**
 * The extra size of a cell (the width may be negative), and whether its caption splits it.
 */
public record CellSize(Dimension size, boolean split) {
}
