/*
 * Handles the OK button by passing a spread built from the panel to the dialog's receiver and then
 * closing the window.
 */
package feature.customspread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {
    final CustomSpreadEditDialog owner;

    ConfirmListener(CustomSpreadEditDialog _owner) {
        owner = _owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // buildSpread returns a copy of the edited spread when it resolves, and otherwise a new
        // empty CustomSpread.
        CustomSpreadEditDialog.getSettings(owner).accept(CustomSpreadEditDialog.getPanel(owner).buildSpread());
        CustomSpreadEditDialog.close(owner);
    }
}
