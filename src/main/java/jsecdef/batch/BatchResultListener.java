package jsecdef.batch;

import jclient.OrderRecord;

/**
 * Receives the records of a batch lookup, once all of them are answered.
 */
public interface BatchResultListener {

	void onResult(OrderRecord[] records);
}
