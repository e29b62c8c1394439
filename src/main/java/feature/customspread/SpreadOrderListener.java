package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

/**
 * Second step of a five-token lookup. The fields hold, in order, the expiry, strike and right
 * tokens and the '@' exchange.
 */
class SpreadOrderListener implements Callback
{
    final String symbol;
    final String exchange;
    final String type;

    public void handleResult(OrderRecord resultRecord)
    {
        // An empty underlying is passed on as is, and no option is requested.
        if(OrderRecord.isEmpty(resultRecord)) {
            callback.execute(resultRecord);
            return;
        }
        // The option result also goes through the currency check.
        AbstractSpreadInput.sendContractOrder(resultRecord, symbol, exchange, type, contract, AbstractSpreadInput.currencyChecked(owner, callback));
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }

    final String contract;
    final Callback callback;
    final AbstractSpreadInput owner;


    SpreadOrderListener(AbstractSpreadInput spreadinput, Callback callback1, String s, String s1, String s2, String s3)
    {
        owner = spreadinput;
        callback = callback1;
        symbol = s;
        exchange = s1;
        type = s2;
        contract = s3;
    }
}
