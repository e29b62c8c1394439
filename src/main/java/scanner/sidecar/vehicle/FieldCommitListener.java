/*
 * When the name field loses focus, copies its current text into the name of the editor view's
 * template.
 */
package scanner.sidecar.vehicle;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FieldCommitListener extends FocusAdapter {
	FieldCommitListener(NameEditor fce) {
        owner = fce;
    }

    @Override
    public void focusLost(FocusEvent fe) {
        owner.view.getTemplate().setName(owner.textPanel.getTextField().getText());

    }
    private NameEditor owner;
}
