package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import feature.blotter.Blotter;

import jclicktrader.ClickTrader;

import jclient.page.IPageAction;

import jcolumn.CancelOrderColumn;

import pelbetec.CancelAction;
import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;

import jtscomponents.JtsButton;
import jtscomponents.JtsHotkeyMenuItem;

import jutils.Log;

import trader.common.hotkey.HotkeyNode;
import trader.common.order.OrderTable;
import trader.option.OptionTrader;
import trader.order.entry.OrderTicket;

/**
 * Describes the source of a cancel request.
 */
public final class CancelSource {

    private static final String SEP_HASH = "#";
    private static final String SEP_PIPE = "|";

    public static final String NULL_TAG = "NULL";

    /**
     * Shared instance whose key is just NULL_TAG.
     */
    public static final CancelSource NULL_SOURCE = new CancelSource(NULL_TAG);

    private final String key;

    /**
     * Maps a Class to its short label. Lookup uses the exact class, so a subclass of a registered
     * class is described by its full class name instead.
     */
    private static final Map classNames = new HashMap();

    static {
        registerClassNames();
    }

    /**
     * Creates a CancelSource that describes the point in the code where the
     * request is made.
     */
    public CancelSource() {
        // Must stay the direct argument of this(...) so that the stack depth captureCallerLocation
        // counts on stays fixed.
        this(captureCallerLocation());
    }

    /**
     * Creates a user-friendly description of a cancellation event.
     * 
     * @param e
     *            - the event associated with the cancel request; may be null,
     *            in which case the calling code location is used instead
     * @param extra
     *            - an extra object to associate with the cancel action
     */
    public CancelSource(EventObject e, Object extra) {
        // Without an event the key is the caller location followed by the extra, e.g.
        // "#OrderTicket:210#Blotter:88#CancelAction".
        this(e != null ? describeEvent(e, extra) : captureCallerLocation() + SEP_HASH + describeObject(extra));
        if (e == null) {
            Log.warn("NULL event passed to CancelSource");
        }
    }

    private CancelSource(String key) {
        this.key = key;
    }

    /**
     * Describes the calling code as "#File:line" entries taken from the stack
     * trace.
     */
    private static String captureCallerLocation() {
        StringBuilder result = new StringBuilder();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Frames 0 to 2 are getStackTrace, this method and the CancelSource constructor. Frames 3
        // and 4 are the code that created the source and its caller. A shorter trace yields fewer
        // entries or none.
        for (int i = 3, limit = 4; (i < trace.length) && (i <= limit); i++) {
            result.append(SEP_HASH);
            result.append(stripJavaExtension(trace[i].getFileName()));
            result.append(':');
            result.append(trace[i].getLineNumber());
        }
        return result.toString();
    }

    private static final String stripJavaExtension(String fileName) {
        String result = fileName;
        // Five is the length of ".java", so "Blotter.java" becomes "Blotter". Other names are kept
        // unchanged.
        if (result.endsWith(".java")) {
            result = fileName.substring(0, fileName.length() - 5);
        }
        return result;
    }

    /**
     * Describes an event, its source, its action command, the hotkey node of
     * its source and the extra object. A wrapped hotkey event is replaced by
     * the event it wraps.
     */
    private static String describeEvent(EventObject e, Object extra) {
        // Describe the wrapped event rather than the hotkey wrapper. A wrapper without an original
        // event is described as it is.
        if (e instanceof HotkeyEvent && ((HotkeyEvent) e).getOriginalEvent() != null) {
            e = ((HotkeyEvent) e).getOriginalEvent();
        }
        Object source = e.getSource();
        HotkeyNode node = source instanceof Component ? HotkeyAction
                .findHotkeyNode((Component) source) : null;
        // Events that are not action events put NULL_TAG in the command slot, so the key always
        // has five fields.
        String actionCommand = e instanceof ActionEvent ? ((ActionEvent) e).getActionCommand() : NULL_TAG;

        // Key layout is "|event|source|command|node|extra", e.g.
        // "|Action|JtsButton|cancel|NULL|NULL".
        return SEP_PIPE + describeObject(e) + SEP_PIPE + describeObject(e.getSource()) + SEP_PIPE + actionCommand + SEP_PIPE
                + describeObject(node) + SEP_PIPE + describeObject(extra);
    }

    /**
     * Returns the string itself, the registered short name of the object's
     * class, the full class name, or NULL_TAG.
     */
    private static final String describeObject(Object o) {
        // Strings are kept verbatim. A Class object is looked up as itself, not as
        // java.lang.Class.
        return o == null ? NULL_TAG
                : o instanceof String ? o.toString()
                : classNames.get(o instanceof Class ? (Class) o : o.getClass()) != null ? (String) classNames
                        .get(o instanceof Class ? (Class) o : o.getClass())
                        : o instanceof Class ? ((Class) o).getName() : o.getClass().getName();
    }

    String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return getKey();
    }

    /**
     * Keys never change, so this returns a new source. For example, "...#Blotter:88" with 2
     * becomes "...#Blotter:88#2".
     */
    public CancelSource appendIndex(int idx) {
        return new CancelSource(key + SEP_HASH + idx);
    }

    /**
     * Only these exact classes get short labels. Since getClass never returns an interface,
     * IPageAction matches only when the IPageAction class object itself is described.
     */
    private static void registerClassNames() {
        classNames.put(MouseEvent.class, "Mouse");
        classNames.put(KeyEvent.class, "Key");
        classNames.put(ActionEvent.class, "Action");
        classNames.put(OrderTable.class, "OrderTable");
        classNames.put(JtsHotkeyMenuItem.class, "JtsHotkeyMenuItem");
        classNames.put(JtsButton.class, "JtsButton");
        classNames.put(Page.PageCustomTable.class, "PageCustomTable");
        classNames.put(Blotter.class, "Blotter");
        classNames.put(ClickTrader.class,
                "ClickTrader");
        classNames.put(MainWin.class,
                "MainWin");
        classNames.put(
                OptionTrader.class,
                "OptionTrader");
        classNames
                .put(OrderTicket.class,
                        "OrderTicket");
        classNames.put(CancelOrderColumn.class,
                "CancelOrderColumn");
        classNames.put(CancelAction.class,
                "CancelAction");
        classNames.put(CancelAllOrdersAction.class,
                "CancelAllOrdersAction");
        classNames.put(
                IPageAction.class,
                "IPageAction");
    }

}
