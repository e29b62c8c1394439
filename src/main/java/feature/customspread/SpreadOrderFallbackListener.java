package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

/**
 * Second step of a three-token lookup: symbol holds the expiry token and exchange the '@' suffix.
 */
class SpreadOrderFallbackListener implements Callback
{
    final String symbol;
    final String exchange;

    public void handleResult(OrderRecord resultRecord)
    {
        // An empty underlying is passed on as is, and no future is requested.
        if(OrderRecord.isEmpty(resultRecord)) {
            callback.execute(resultRecord);
            return;
        }
        // Unlike the option path, the future result reaches the callback without a currency check.
        AbstractSpreadInput.sendSimpleOrder(resultRecord, symbol, exchange, new OrderResponseHandler(callback));
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }

    final Callback callback;
    final AbstractSpreadInput owner;


    SpreadOrderFallbackListener(AbstractSpreadInput spreadinput, Callback callback1, String s, String s1)
    {
        owner = spreadinput;
        callback = callback1;
        symbol = s;
        exchange = s1;
    }
}
