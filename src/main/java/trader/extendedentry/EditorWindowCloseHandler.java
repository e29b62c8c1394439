/*
 * Tears down an extended order editor when its window closes. It drops the window from the popup
 * manager's open popups, removes the observer from the layout row's notifier, calls onOK on the
 * selector dialog if one was given, and destroys the editor.
 */
package trader.extendedentry;

import feature.selector.menu.SelectorDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclient.LayoutObserver;
import jclient.LayoutRow;

/**
 * A handler for the moment when the editor's window is closed.
 * Note: <code>windowClosed</code> may be called more than once.
 */
class EditorWindowCloseHandler extends WindowAdapter {
    
    final PopupManager popupManager;
    
    final LayoutRow layoutRow;
    
    final LayoutObserver observer;
    
    final SelectorDialog dialog;
    
    final ExtendedOrderEditor editor;
    
    private boolean closing = false;
    
    EditorWindowCloseHandler(PopupManager popupManager,
            LayoutRow layoutRow, LayoutObserver observer,
            SelectorDialog dialog, ExtendedOrderEditor editor) {
        super();
        this.popupManager = popupManager;
        this.layoutRow = layoutRow;
        this.observer = observer;
        this.dialog = dialog;
        this.editor = editor;
    }
    
    @Override
    public void windowClosed(WindowEvent evt) {
        // The closing flag makes every later call return at once, so the dialog is confirmed and
        // the editor destroyed only once.
        if (closing) {
            return;
        }
        closing = true;
        // Removing through values() drops the first map entry whose value is this window.
        popupManager.openPopups.values().remove(evt.getWindow());
        
        layoutRow.getNotifier().removeObserver(observer);
        
        if (dialog != null) {
            dialog.onOK();
        }
        editor.destroy();
    }
    
}
