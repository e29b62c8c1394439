/*
 * The program's label look, taking the basic label UI as it is.
 */
package jtscomponents.plaf;

import javax.swing.plaf.basic.BasicLabelUI;

public class JtsLabelUI extends BasicLabelUI {
}
