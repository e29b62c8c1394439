/*
 * Relays every action event to the owning ActionPanel's handleAction, without passing the event
 * along.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

    public void actionPerformed(ActionEvent ae) {
        owner.handleAction();
    }
    private ActionPanel owner;

    ActionForwarder(ActionPanel tc) {
        owner = tc;
    }
}
