package trader.extendedentry;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

import qmor.additionalparams.AnchoredDialog;

/**
 * Deferred show step. It positions first, then packs, then refreshes the layout, so pack sees the
 * minimum width set during positioning.
 */
class PopupShowTask implements Runnable {
    final JTable table;
    final AnchoredDialog popup;
    final ExtendedOrderEditor panel;
    final Point point;
    final Rectangle tableBounds;
    final boolean bAddResized;
    final PopupManager owner;

    PopupShowTask(PopupManager popupManager, JTable jTable, AnchoredDialog anchoredDialog, ExtendedOrderEditor editorPanel, Point point1, Rectangle rectangle, boolean bAddResized1) {
        owner = popupManager;
        table = jTable;
        popup = anchoredDialog;
        panel = editorPanel;
        point = point1;
        tableBounds = rectangle;
        bAddResized = bAddResized1;
    }

    public void run() {
        PopupManager.position(owner, table, popup, panel, point, tableBounds, bAddResized);
        popup.pack();

        // Assumes the content component is an OrderEntryPanel whenever the arrow side is 2.
        if (popup.getArrowSide() == 2) ((OrderEntryPanel)panel.getComponent()).updateMinWidth();
        panel.getWintabListener().refreshLayout();
        popup.refresh();
    }
}
