/*
 * Second step of a future lookup: once the underlying stock has resolved, it requests the future
 * with the stored expiry and exchange. An empty underlying is passed straight on, and the future's
 * own result reaches callback through OrderResponseHandler without a second currency check.
 */
package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

/**
 * Second step of a three-token lookup, with the expiry token and the '@' suffix as exchange.
 */
class FutureLookupListener implements Callback
{
    final String expiry;
    final String exchange;

    public void handleResult(OrderRecord resultRecord)
    {
        if(OrderRecord.isEmpty(resultRecord)) {
            callback.execute(resultRecord);
            return;
        }
        AbstractSpreadInput.requestFuture(resultRecord, expiry, exchange, new OrderResponseHandler(callback));
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }

    final Callback callback;


    FutureLookupListener(Callback callback, String expiry, String exchange)
    {
        this.callback = callback;
        this.expiry = expiry;
        this.exchange = exchange;
    }
}
