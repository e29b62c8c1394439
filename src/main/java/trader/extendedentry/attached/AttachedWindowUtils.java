/*
 * Shows the attached-orders panel on the AnchoredDialog that contains a component. attachTo casts
 * the window ancestor, so the component must be inside such a dialog, and unbind does nothing.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.SwingUtilities;

import qmor.additionalparams.AnchoredDialog;

public class AttachedWindowUtils {
    public AttachedWindowUtils() {
    }

    public static void attachTo(AttachedOrderManager manager, AttachedOrdersListener ordersListener, Component component) {
        AnchoredDialog anchoredWindow = (AnchoredDialog)SwingUtilities.getWindowAncestor(component);
        anchoredWindow.showAttachedPanel(manager, ordersListener);
    }

    public static void unbind(AttachedOrdersListener ordersListener, Component component) {
    }
}
