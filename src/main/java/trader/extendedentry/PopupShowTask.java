/*
 * Finishes, as a deferred step, a popup opened by PopupManager. It fits the width through
 * positionPopup, packs the dialog and updates the entry panel's minimum width for LEFT-arrow
 * popups. It then refreshes the editor layout and the dialog.
 */
package trader.extendedentry;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import qmor.additionalparams.AnchoredDialog;

class PopupShowTask implements Runnable {
    final JTable table;
    final AnchoredDialog popup;
    final ExtendedOrderEditor panel;
    final Point point;
    final Rectangle tableBounds;
    final boolean bAddResized;
    final PopupManager owner;

    PopupShowTask(PopupManager owner, JTable table, AnchoredDialog popup, ExtendedOrderEditor panel, Point point, Rectangle tableBounds, boolean bAddResized) {
        this.owner = owner;
        this.table = table;
        this.popup = popup;
        this.panel = panel;
        this.point = point;
        this.tableBounds = tableBounds;
        this.bAddResized = bAddResized;
    }

    public void run() {
        PopupManager.position(owner, table, popup, panel, point, tableBounds, bAddResized);
        popup.pack();

        // Assumes the content component is an OrderEntryPanel whenever the arrow side is LEFT.
        if (popup.getArrowSide() == SwingConstants.LEFT) ((OrderEntryPanel)panel.getComponent()).updateMinWidth();
        // Layout and dialog refresh come last so they see the packed size and final minimum width.
        panel.getWintabListener().refreshLayout();
        popup.refresh();
    }
}
