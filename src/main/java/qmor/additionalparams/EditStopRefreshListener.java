/*
 * Makes the model table refresh its values once a cell edit is committed.
 */
package qmor.additionalparams;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Refresh notifications for the model table
 */
class EditStopRefreshListener implements CellEditorListener {
    final ModelTable owner;

    EditStopRefreshListener(ModelTable modelTable) {
      this.owner = modelTable;
    }

    /**
     * A cancelled edit triggers nothing.
     */
    @Override
    public void editingCanceled(ChangeEvent event) {
    }

    @Override
    public void editingStopped(ChangeEvent event) {
        this.owner.refreshValues();
    }

}
