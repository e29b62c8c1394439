package jclient;

/**
 * Wraps the owner's reload as a Runnable so it can be queued.
 */
class ReloadTask implements Runnable {
    final ReloadableView owner;

    ReloadTask(ReloadableView view) {
        this.owner = view;
    }

    public void run() {
        this.owner.reload();
    }
}
