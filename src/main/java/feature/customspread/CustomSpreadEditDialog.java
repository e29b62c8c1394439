/*
 * Sidecar panel for editing a custom spread, with a fixed-width CustomSpreadPanel above a centred
 * OK/Cancel bar. ConfirmListener sends the built spread to the receiver and closes the window.
 * CancelListener, also bound to Escape, only closes it, and ValidityListener enables OK and
 * repacks the window as validity changes. The static helpers give these package classes access to
 * private state, and CustomSpreadWindow calls disposePanel when it replaces or disposes this
 * panel.
 */
package feature.customspread;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.ComponentColors;
import jclient.SpreadReceiver;

import jtscomponents.sidecar.SidecarPanel;

import jutils.Palette;

import scanner.sidecar.vehicle.ActionButton;

import trader.common.tag.Strings;

public class CustomSpreadEditDialog extends SidecarPanel {
    private final JPanel buttonPanel;
    private final JButton okButton;
    private final CustomSpreadPanel panel;
    /**
     * Receiver that gets the built spread when OK is pressed.
     */
    private final SpreadReceiver settings;

    @Override
    public Component getButtonBar() {
        return buttonPanel;
    }


    public JButton getOkButton() {
        return okButton;
    }

    private Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /**
     * The OK button is kept in a field so the window can make it the default button and
     * ValidityListener can enable it.
     */
    public CustomSpreadEditDialog(CustomSpread spread, SpreadReceiver settings) {
        super(Strings.SPREAD_TITLE.text());
        this.settings = settings;
        okButton = new ActionButton(Strings.OK.text(), new ConfirmListener(this));
        CancelListener cancelListener = new CancelListener(this);
        JButton cancelButton = new ActionButton(Strings.CANCEL.text(), cancelListener);
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 5));
        buttonPanel.setOpaque(true);
        buttonPanel.setBackground(Palette.BUTTON_BAR_BACKGROUND);
        // ValidityListener is the panel's validity callback, so each validity report enables or
        // disables OK and repacks the window.
        panel = new FixedWidthSpreadPanel(spread, new ValidityListener(this));
        add(panel);
        ComponentColors.applyBackground(panel, getBackground());
        ComponentColors.applyForeground(panel, UIManager.getColor("NewsHTMLContentPanel.foreground"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape cancel wherever focus sits in the window, not only
        // when this panel owns it.
        registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Deferred with invokeLater so the focus request runs after the current show handling has
        // finished.
        SwingUtilities.invokeLater(new FocusEditorTask(this));
    }

    /**
     * Close the window.
     */
    private void closeWindow() {
        Window window;
        // getWindowAncestor returns null while the panel is not inside a window, and then nothing
        // is closed.
        if ((window = getWindow()) != null) {
            window.dispose();
        }
    }

    /**
     * Repacks the owning window.
     */
    private void packWindow() {
        Window window;
        if ((window = getWindow()) != null) {
            window.pack();
        }
    }

    public void disposePanel() {
        panel.unregister();
    }

    /**
     * Package-level accessors used by the listener and task classes to reach private state.
     */
    static CustomSpreadPanel getPanel(CustomSpreadEditDialog dialog) {
        return dialog.panel;
    }

    static SpreadReceiver getSettings(CustomSpreadEditDialog dialog) {
        return dialog.settings;
    }

    static void close(CustomSpreadEditDialog dialog) {
        dialog.closeWindow();
    }

    static void repackWindow(CustomSpreadEditDialog dialog) {
        dialog.packWindow();
    }
}
