package jutils;

/**
 * Takes a listener off what it listens to.
 */
public interface ListenerRemover<T> {
	void removeListener(T listener);
}
