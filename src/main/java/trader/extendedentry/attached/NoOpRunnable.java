package trader.extendedentry.attached;

/**
 * Does nothing when run. It also serves as the marker argument for WrappingFlowLayout's
 * constructor.
 */
class NoOpRunnable implements Runnable {
    public void run() {
    }
}
