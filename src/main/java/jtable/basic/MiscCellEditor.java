/*
 * A shared text-field cell editor; the constructor is private, so code outside uses INSTANCE.
 */
package jtable.basic;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a text cell.
 */
public class MiscCellEditor extends DefaultCellEditor {

	public static final TableCellEditor INSTANCE = new MiscCellEditor();

	private MiscCellEditor() {
		super(new JTextField());
	}
}
