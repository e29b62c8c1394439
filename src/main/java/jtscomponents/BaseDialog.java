package jtscomponents;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The base of the program's dialogs.
 */
public class BaseDialog extends JDialog {
	public BaseDialog(Frame owner) {
		super(owner);
	}

	public BaseDialog(Dialog owner) {
		super(owner);
	}
}
