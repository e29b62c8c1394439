/*
 * Runnable that moves the owning panel's split divider to its midpoint.
 */
package jclient;

class DividerSetter implements Runnable {
    final DividedPanel owner;

    DividerSetter(DividedPanel panel) {
        this.owner = panel;
    }

    public void run() {
        this.owner.split.setDividerLocation(0.5d);
    }
}
