package jclient;

class SpinnerValueSetter implements Runnable {
    final double value;
    final AuditOwner owner;

    SpinnerValueSetter(AuditOwner auditOwner, double d) {
        this.owner = auditOwner;
        this.value = d;
    }

    public void run() {
        if (AuditOwner.getSpinnerPanel(this.owner) != null) {
            // Truncated toward zero, e.g. 2.9 gives 2 and -2.9 gives -2. Nothing happens without a
            // spinner panel.
            AuditOwner.getSpinnerPanel(this.owner).getSpinner().getModel().setValue(Integer.valueOf((int) this.value));
        }
    }
}
