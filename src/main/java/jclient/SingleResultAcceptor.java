/*
 * Result acceptor that passes one order record from a result on to an OrderResultHandler.
 */
package jclient;

import jsecdef.ResultAcceptor;

import jutils.Log;

class SingleResultAcceptor implements ResultAcceptor {
    final OrderResultHandler owner;

    SingleResultAcceptor(OrderResultHandler handler) {
        this.owner = handler;
    }

    @Override
    public void accept(OrderRecord[] results) {
        // Only the first record is forwarded. Any further records, or none, are logged.
        if (results.length != 1) {
            Log.warn("Assumption Violated: acceptor should return exactly 1 item");
        }
        // An empty array is warned about and forwards nothing.
        if (results.length > 0) this.owner.onOrderRecord(results[0]);
    }

    @Override
    public void reject(String rejection) {
        // Rejections are only logged, and the handler is not told.
        Log.warn("Assumption Violated: reject will not be called");
    }
}
