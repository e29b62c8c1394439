/*
 * Callback that is given a ZippyEvent when a zippy opens or closes.
 */
package jtscomponents.zippy;

public interface ZippyListener {

	void zippyStateChanged(ZippyEvent e);
}
