package jsecdef;

import jclient.OrderRecord;

/**
 * Receives the records of a contract lookup, or its rejection.
 */
public interface ResultAcceptor {

	void accept(OrderRecord[] results);

	void reject(String rejection);
}
