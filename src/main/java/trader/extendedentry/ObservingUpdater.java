package trader.extendedentry;

import java.util.Observable;

import jclient.LayoutObserver;

/**
 * An observer whose updates do nothing.
 */
class ObservingUpdater extends LayoutObserver {
    
    final PopupManager owner;
    
    ObservingUpdater(PopupManager owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Every update is ignored, whatever the observable or argument.
     */
    @Override
    public void update(Observable o, Object arg) {
        // ignore
    }
}
