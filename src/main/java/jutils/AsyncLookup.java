package jutils;

import jaccount.models.Callback;

/**
 * Lookups through a resolver, counted until their answers come.
 */
public class AsyncLookup {

	private final AsyncResolver resolver;
	private int pending;

	public AsyncLookup(AsyncResolver resolver) {
		this.resolver = resolver;
	}

	public void lookup(String key, Callback callback) {
		pending++;
		resolver.resolve(key, result -> {
			pending--;
			callback.execute(result);
		});
	}

	/** True once every lookup has its answer, already while the last answer is handed on. */
	public boolean isDone() {
		return pending == 0;
	}
}
