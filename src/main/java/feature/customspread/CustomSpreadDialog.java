/*
 * Standalone dialog that hosts a CustomSpreadPanel. OK passes the built spread to the receiver
 * only when it resolves. Escape closes the dialog only when focus lies inside it, and disposing
 * the dialog removes the panel from its spread first.
 */
package feature.customspread;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.SpreadReceiver;

import jutils.BaseDialog;

import trader.common.tag.Strings;

/**
 * Dialog used to create a custom spread out of user input
 */
public class CustomSpreadDialog extends BaseDialog {
    private final SpreadReceiver target;
    private CustomSpreadPanel spreadPanel;

    public CustomSpreadDialog(JFrame parent, CustomSpread spread, SpreadReceiver t) {
        super(parent, false);
        target = t;
        init(spread);
    }

    public CustomSpreadDialog(JDialog parent, CustomSpread spread, SpreadReceiver t) {
        super(parent);
        target = t;
        init(spread);
    }

    private void init(CustomSpread spread) {
        spreadPanel = new CustomSpreadPanel(spread, new ButtonEnabler(this));
        spreadPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContent(spreadPanel);
        setSize(new Dimension(600, 240));
        placeDialog();
        setTitle(Strings.SPREAD_TITLE.text());
    }

    @Override
    public void dispose() {
        // Removes the panel from its spread copy before the window goes away.
        spreadPanel.unregister();
        super.dispose();
    }

    @Override
    protected void onEscape() {
        // Escape on the root pane only clears any open menu path. With nothing focused it does
        // nothing, and focus inside another window leaves this dialog open.
        Component fo = getFocusOwner();
        if (fo instanceof JRootPane) {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            return;
        }
        if (fo == null) {
            return;
        }
        if (SwingUtilities.getWindowAncestor(fo) == this) {
            super.onEscape();
        }
    }

    @Override
    public boolean onOk() {
        // buildSpread is called twice here. The first result is tested, and a fresh copy goes to
        // the receiver, so nothing is sent and false is returned when the spread does not resolve.
        if (spreadPanel.buildSpread().isResolvable()) {
            target.accept(spreadPanel.buildSpread());
            return true;
        }
        return false;
    }
}
