/*
 * Second step of a five-token option lookup: once the underlying stock has resolved, it requests
 * the option from the stored expiry, strike, right and exchange. An empty underlying is passed
 * straight on.
 */
package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

class OptionLookupListener implements Callback
{
    final String expiry;
    final String strike;
    final String right;

    public void handleResult(OrderRecord resultRecord)
    {
        if(OrderRecord.isEmpty(resultRecord)) {
            callback.execute(resultRecord);
            return;
        }
        // The option's result is wrapped by the owner, so it also passes the currency check and
        // can become EMPTY.
        AbstractSpreadInput.requestOption(resultRecord, expiry, strike, right, exchange, owner.wrapCallback(callback));
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }

    final String exchange;
    final Callback callback;
    final AbstractSpreadInput owner;


    OptionLookupListener(AbstractSpreadInput input, Callback callback, String expiry, String strike, String right, String exchange)
    {
        owner = input;
        this.callback = callback;
        this.expiry = expiry;
        this.strike = strike;
        this.right = right;
        this.exchange = exchange;
    }
}
