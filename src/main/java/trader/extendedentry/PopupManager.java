/*
 * Opens the extended order editor for a selected table row. For ordinary tables each order gets at
 * most one displayable AnchoredDialog in openPopups, and a repeat request closes it. Otherwise the
 * editor is built, wrapped in a dialog anchored at the clicked component, registered, tied to an
 * order observer and a close handler, and handed to PopupShowTask, which later sizes and shows it.
 * For an AttachedOrdersTable the editor is built with the table's own hotkey handler and given to
 * the table through applyUpdate, with no dialog and no entry in openPopups. PopupShowTask reaches
 * positionPopup through the static position bridge.
 */
package trader.extendedentry;

import feature.selector.menu.OrderSelector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.LayoutRow;

import jtable.basic.BasicTableModel;

import jtscomponents.table.sparse.SparseTable;
import jtscomponents.wintab.WintabColorSchemaStyle;

import jutils.Log;

import qmor.ComponentUtil;
import qmor.additionalparams.AnchoredDialog;

import trader.common.FontUtil;
import trader.common.factory.OrderPopupFactory;
import trader.common.hotkey.HotkeyContext;
import trader.extendedentry.attached.AttachedOrdersTable;
import trader.extendedentry.factory.ExtendedEditorFactory;
import trader.tab.TradingFrame;

import obtator.jutils.thread.Delay;

public class PopupManager implements OrderPopupFactory, ExtendedEditorFactory {
    /**
     * Popups keyed by order id. EditorWindowCloseHandler drops a popup's entry when it closes;
     * findPopup also ignores entries whose dialog is no longer displayable.
     */
    final HashMap openPopups = new HashMap();

    public void showPopup(BasicTableModel model, JTable table, Point point, LayoutRow orderRow, SelectionProvider selection, ActionMap actions, WintabColorSchemaStyle colorSchema, boolean bAddResized, OrderSelector orderSelector) {
        // Nothing opens without a selection and a row.
        if (selection.getSelection().isEmpty() || orderRow == null) return;

        // getLocation returns a copy, so converting it to screen coordinates leaves the table
        // untouched; tableBounds is the table's rectangle on screen.
        Point pt = table.getLocation();
        SwingUtilities.convertPointToScreen(pt, table.getParent());
        Rectangle tableBounds = new Rectangle(pt, table.getSize());
        if (!(model instanceof AttachedOrdersTable)) {
            AnchoredDialog popup = findPopup(orderRow.getOrderId());
            if (popup != null) {
                // a second request for the same order closes the open popup
                popup.dispose();
                return;
            }
            Component arrowTo = ComponentUtil.findComponentAt(table, point);
            ObservingUpdater observer = new ObservingUpdater();

            // Null when the table is not inside a TradingFrame.
            HotkeyContext hotkeys = findHotkeys(Log.getWindow(table));
            ExtendedOrderEditor panel = createPanel(model, orderRow, selection, actions, tableBounds, table.getFont(), colorSchema, hotkeys);
            // The connector is aligned at the anchor's left, after its label when there is one.
            popup = new AnchoredDialog(arrowTo, SwingConstants.LEFT, bAddResized);
            popup.setContentPane(panel.getComponent());
            // Keyed by order id so the next request for this order finds the popup in findPopup.
            openPopups.put(orderRow.getOrderId(), popup);

            orderRow.getOrder().addObserver(observer);

            popup.addWindowListener(new EditorWindowCloseHandler(this, orderRow, observer, orderSelector, panel));
            FontUtil.applyTo(popup);
            Delay.runLater(50, new PopupShowTask(this, table, popup, panel, point, tableBounds, bAddResized));
        } else {
            HotkeyContext hotkeys = (HotkeyContext) ((AttachedOrdersTable)model).getAttachedOrders().getHotkeyHandler();
            ExtendedOrderEditor panel = createPanel(model, orderRow, selection, actions, tableBounds, table.getFont(), colorSchema, hotkeys);
            ((AttachedOrdersTable)model).applyUpdate(panel);
        }
    }


    /**
     * Keeps the popup's right edge fixed and narrows or widens it to mWidth. It does nothing when
     * the arrow side is RIGHT or mWidth is not positive. Example: x=100, width=300, mWidth=250 gives
     * x=150, width=250, and the right edge stays at 400.
     */
    private void positionPopup(JTable table, AnchoredDialog popup, ExtendedOrderEditor panel, Point point, Rectangle tableBounds, boolean bAddResized) {
        if (popup.getArrowSide() != SwingConstants.RIGHT) {
            Rectangle designated = popup.getBounds();
            int mWidth = 0;
            if (table instanceof SparseTable) {
                // Popup width follows the table: 2 pixels narrower, or 3 with bAddResized, so a
                // 400-wide table gives 398 or 397.
                mWidth = tableBounds.width - (bAddResized ? 2 + 1: 2);
            } else {
                Component c = popup.getConnector();
                // Fallback when there is no connector or it has no parent: the click x minus 10,
                // so a click at x=210 gives 200.
                mWidth = point.x - 10;
                if (c != null){
                    Component parent = c.getParent();
                    if (parent != null) {
                        Point cPoint = c.getLocation();
                        cPoint = SwingUtilities.convertPoint(c.getParent(), cPoint, table);
                        // Connector's right edge in table coordinates minus 15; a connector at
                        // x=120 that is 30 wide gives 135.
                        mWidth = cPoint.x + c.getWidth() - 15;
                    }
                }
            }

            if (mWidth > 0){
                designated.x += designated.width - mWidth;
                designated.width = mWidth;
                popup.setBounds(designated);
                panel.getWintabListener().refreshLayout();
                // Minimum width is pinned to the new width, with no height limit.
                popup.setMinimumSize(new Dimension(designated.width, 0));
            }
        }
    }

    private HotkeyContext findHotkeys(Window window) {
        if (!(window instanceof TradingFrame)) return null;
        return ((TradingFrame) window).getHotkeyContext();
    }

    /**
     * An entry whose dialog is no longer displayable counts as absent, so a disposed popup still
     * in the map does not block opening a new one.
     */
    private AnchoredDialog findPopup(int oid) {
        AnchoredDialog da = (AnchoredDialog)openPopups.get(oid);
        if (da != null) {
            if (da.isDisplayable()) return da;
        }
        return null;
    }

    /**
     * Shared by both branches; the editor is built with the POPUP colour scheme and receives the
     * row's order both in its constructor and on its order model.
     */
    private ExtendedOrderEditor createPanel(BasicTableModel model, LayoutRow orderRow,
                                   SelectionProvider selection, ActionMap actions,
                                   Rectangle tableBounds, Font font,
                                   WintabColorSchemaStyle colorSchema, HotkeyContext hotkeys) {

        final ExtendedOrderEditor panel = new ExtendedOrderEditor(model,
                orderRow.getOrder(),
                selection, tableBounds, font,
                WintabColorSchemaStyle.POPUP, hotkeys);
        panel.getOrderModel().setOrder(orderRow.getOrder());
        panel.setActionMap(actions);
        return panel;
    }

    /**
     * Static bridge so PopupShowTask can call the private positionPopup.
     */
    static void position(PopupManager manager, JTable table, AnchoredDialog popup, ExtendedOrderEditor panel, Point point, Rectangle tableBounds, boolean bAddResized) {
        manager.positionPopup(table, popup, panel, point, tableBounds, bAddResized);
    }
}
