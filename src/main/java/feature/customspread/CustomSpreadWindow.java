/*
 * Sidecar window that holds one CustomSpreadEditDialog at a time. showEditor reuses the sidecar
 * already open for the tab by swapping in a fresh edit panel and repacking, and otherwise opens a
 * new sidecar through SpreadSidecarFactory. Each edit panel is detached from its spread before it
 * is replaced or the window is disposed.
 */
package feature.customspread;

import jclient.SpreadReceiver;

import jtscomponents.sidecar.SidecarAnchor;
import jtscomponents.sidecar.SidecarEntry;
import jtscomponents.sidecar.SidecarWindow;

import trader.tab.TabContext;
import trader.tab.TabHost;

public class CustomSpreadWindow extends SidecarWindow {
    private CustomSpreadEditDialog _editDialog;

    @Override
    public int getPreferredWidth() {
        return 450;
    }

    CustomSpreadWindow(TabHost parent, CustomSpread spread, SpreadReceiver settings) {
        super(parent, new SidecarAnchor(parent));
        createContent(spread, settings);
        pack();
    }

    private void createContent(CustomSpread spread, SpreadReceiver settings) {
        // Null on the first build from the constructor; on later builds the old panel is detached
        // before being dropped.
        if (_editDialog != null) {
            _editDialog.disposePanel();
        }
        this._editDialog = new CustomSpreadEditDialog(spread, settings);
        // Pressing Enter triggers the new OK button.
        getRootPane().setDefaultButton(_editDialog.getOkButton());
        getContainer().setPanel(_editDialog);
    }

    public static void showEditor(TabContext context, CustomSpread spread, SpreadReceiver settings) {
        SidecarEntry editor = context.getHost().findSidecar(context);
        if (editor != null) {
            // The sidecar found for the context is cast to CustomSpreadWindow, so it must be one.
            CustomSpreadWindow sdw = (CustomSpreadWindow) editor.getSidecarWindow();
            sdw.createContent(spread, settings);
            sdw.pack();
            return;
        }
        new SpreadSidecarFactory(spread, settings).open(context.getHost(), context);
    }

    @Override
    public void dispose() {
        // Detaches the current edit panel from its spread before the window goes away.
        if (_editDialog != null) {
            _editDialog.disposePanel();
        }
        super.dispose();
    }
}
