package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer of a row's order, for a window that shows it.
 */
public class LayoutObserver implements Observer {
	@Override
	public void update(Observable o, Object arg) {
	}
}
