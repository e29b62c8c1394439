/*
 * Runnable that, when a spinner panel exists, sets the owner's spinner model to the stored value
 * truncated to an Integer, so 3.9 becomes 3.
 */
package jclient;

class SpinnerValueSetter implements Runnable {
    final double value;
    final AuditOwner owner;

    SpinnerValueSetter(AuditOwner auditOwner, double d) {
        this.owner = auditOwner;
        this.value = d;
    }

    public void run() {
        if (this.owner.getSpinnerPanel() != null) {
            this.owner.getSpinnerPanel().getSpinner().getModel().setValue(Integer.valueOf((int) this.value));
        }
    }
}
