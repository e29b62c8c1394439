/*
 * Runnable that, when run, calls refresh on the AppContext it was given.
 */
package jclient;

class AppRefreshTask implements Runnable {
    final AppContext owner;

    AppRefreshTask(AppContext appContext) {
        this.owner = appContext;
    }

    public void run() {
        this.owner.refresh();
    }
}
