/*
 * Makes the model table refresh its values on every update from an observed Observable, ignoring
 * the source and argument.
 */
package qmor.additionalparams;

import java.util.Observable;
import java.util.Observer;

/**
 * Refresh notifications for the model table
 */
class ObservableListener implements Observer {
    final ModelTable owner;

    ObservableListener(ModelTable outer) {
        this.owner = outer;
    }

    @Override
    public void update(Observable source, Object argument) {
      this.owner.refreshValues();
    }

}
