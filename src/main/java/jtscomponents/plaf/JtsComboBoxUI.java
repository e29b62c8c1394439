/*
 * The program's combo box look, taking the Metal combo box UI as it is.
 */
package jtscomponents.plaf;

import javax.swing.plaf.metal.MetalComboBoxUI;

public class JtsComboBoxUI extends MetalComboBoxUI {
}
