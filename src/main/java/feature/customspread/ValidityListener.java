package feature.customspread;

import jaccount.models.Callback;

class ValidityListener implements Callback {
    final CustomSpreadEditDialog owner;

    ValidityListener(CustomSpreadEditDialog _owner) {
        owner = _owner;
    }

    /** Listens to changes in the spread validity, updates the button and repacks the window. */
    public void onValidityChanged(Boolean valid) {
        owner.getOkButton().setEnabled(Boolean.TRUE.equals(valid));
        CustomSpreadEditDialog.repackWindow(owner);
    }

    @Override
    public void execute(Object result) {
        // The result must be a Boolean or null, or the cast throws. Null counts as invalid.
        onValidityChanged((Boolean)result);
    }
}
