/*
 * The program's panel look, taking the basic panel UI as it is.
 */
package jtscomponents.plaf;

import javax.swing.plaf.basic.BasicPanelUI;

public class JtsPanelUI extends BasicPanelUI {
}
