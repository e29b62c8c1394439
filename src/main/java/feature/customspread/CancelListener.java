/*
 * Closes the owning edit panel's window without passing any spread to the receiver; it serves both
 * the Cancel button and Escape.
 */
package feature.customspread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final CustomSpreadEditDialog owner;

    CancelListener(CustomSpreadEditDialog _owner) {
        owner = _owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CustomSpreadEditDialog.close(owner);
    }

}
