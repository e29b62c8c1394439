/*
 * Runnable whose run has no effect, for use where a task is required but nothing should happen.
 */
package trader.extendedentry.attached;

class NoOpTask implements Runnable {
    public void run() {
    }
}
