package trader.extendedentry.attached;

/**
 * Does nothing when run.
 */
class NoOpRunnable implements Runnable {
    public void run() {
    }
}
