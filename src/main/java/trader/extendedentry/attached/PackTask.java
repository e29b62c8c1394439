/*
 * Packs the given sidecar window when run, so a pack can be queued as a task.
 */
package trader.extendedentry.attached;

class PackTask implements Runnable {
    final AttachedOrdersSidecar window;

    PackTask(AttachedOrdersSidecar attachedOrdersSidecar) {
        window = attachedOrdersSidecar;
    }

    public void run() {
        window.pack();
    }
}
