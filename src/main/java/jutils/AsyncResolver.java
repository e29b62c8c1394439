package jutils;

import jaccount.models.Callback;

/**
 * Finds the value of a key, now or later, and hands it to the callback.
 */
public interface AsyncResolver {

	void resolve(Object key, Callback callback);
}
