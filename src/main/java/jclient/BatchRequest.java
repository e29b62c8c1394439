/*
 * Counts down the lookups that are still open, keeps the first record of each accepted answer, and
 * passes all the kept records to the listener once every lookup has answered.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jsecdef.ResultAcceptor;
import jsecdef.batch.BatchResultListener;

/**
 * Gathers the answers of several lookups for one listener.
 */
class BatchRequest implements ResultAcceptor {

	private final List<OrderRecord> records = new ArrayList<>();
	private final BatchResultListener listener;
	private int open;

	BatchRequest(int count, BatchResultListener listener) {
		this.open = count;
		this.listener = listener;
	}

	@Override
	public void accept(OrderRecord[] results) {
		// Only the first element of each result array is kept.
		records.add(results[0]);
		answered();
	}

	@Override
	public void reject(String rejection) {
		answered();
	}

	private void answered() {
		// A rejection also counts as an answer but adds no record. For example, with a count of 3
		// and one rejection, the listener gets 2 records. With a starting count of 0, open never
		// returns to zero and the listener is never called.
		if (--open == 0) {
			listener.onResult(records.toArray(new OrderRecord[0]));
		}
	}
}
