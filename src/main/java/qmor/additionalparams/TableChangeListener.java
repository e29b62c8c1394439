/*
 * Asks the model table to update its layout on every table model change, whatever rows or event
 * type it reports.
 */
package qmor.additionalparams;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Refresh notifications for the model table
 */
class TableChangeListener implements TableModelListener {
    final ModelTable owner;

    TableChangeListener(ModelTable outer) {
        this.owner = outer;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        this.owner.updateLayout();
    }

}
