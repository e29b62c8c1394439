package trader.extendedentry;

import java.util.Observable;

import jclient.LayoutObserver;

/**
 * An observer whose updates do nothing.
 */
class ObservingUpdater extends LayoutObserver {
    
    /**
     * Every update is ignored, whatever the observable or argument.
     */
    @Override
    public void update(Observable o, Object arg) {
        // ignore
    }
}
