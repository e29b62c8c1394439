/*
 * Property listener that has its RequestRegistry reload CUSIP data when the CUSIP property
 * changes.
 */
package jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CusipListener implements PropertyChangeListener {
    final RequestRegistry owner;

    CusipListener(RequestRegistry requestRegistry) {
        this.owner = requestRegistry;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Changes are ignored while the context's CUSIP options are disabled.
        if (evt.getPropertyName() == "CUSIP"
                && this.owner.context.getContractSettings().getCusipOptions().isEnabled()) {
            this.owner.reloadCusip();
        }
    }
}
