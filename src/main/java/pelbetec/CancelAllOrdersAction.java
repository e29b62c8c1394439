package pelbetec;

/**
 * The action that cancels every order; a cancel from it is named after it.
 */
public class CancelAllOrdersAction extends javax.swing.AbstractAction {
	public void actionPerformed(java.awt.event.ActionEvent e) {
	}
}
