package jtscomponents.contract;

import javax.swing.plaf.basic.BasicComboBoxEditor;

import jtscomponents.BladeEditableComboMode;

/**
 * The editor of a combo box of contracts: the symbol is typed in, unless the editor is locked.
 */
public class ContractComboEditor extends BasicComboBoxEditor {
	public void setMode(BladeEditableComboMode mode) {
		editor.setEditable(mode == BladeEditableComboMode.UNLOCKED);
	}
}
