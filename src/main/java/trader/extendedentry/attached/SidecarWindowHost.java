package trader.extendedentry.attached;

import java.awt.Window;

import jtscomponents.sidecar.SidecarWindow;

/**
 * Sidecar window that always reports a margin of 60.
 */
class SidecarWindowHost extends SidecarWindow {
    SidecarWindowHost(Window window) {
        super(window);
    }

    @Override
    public int getMargin() {
        return 60;
    }
}
