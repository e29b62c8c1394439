package trader.extendedentry.attached;

import java.awt.Window;

import jtscomponents.sidecar.SidecarAnchor;

/**
 * Sidecar anchor that always reports a margin of 60.
 */
class SidecarWindowHost extends SidecarAnchor {
    SidecarWindowHost(Window window) {
        super(window);
    }

    @Override
    public int getMargin() {
        return 60;
    }
}
