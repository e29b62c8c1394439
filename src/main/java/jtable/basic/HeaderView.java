package jtable.basic;

import javax.swing.table.JTableHeader;

/**
 * The header of a table.
 */
public class HeaderView extends JTableHeader {
}
