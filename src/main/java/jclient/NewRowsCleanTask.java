package jclient;

/**
 * The periodic clean of a new-rows cache.
 */
class NewRowsCleanTask implements Runnable {
	private final NewRowsCache cache;

	NewRowsCleanTask(NewRowsCache cache) {
		this.cache = cache;
	}

	public void run() {
		cache.cleanExpired();
	}
}
