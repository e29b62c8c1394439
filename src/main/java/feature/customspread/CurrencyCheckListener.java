/*
 * Filters lookup results against the spread's currency before they reach the wrapped callback. An
 * empty record and a matching record pass through unchanged, while a mismatch records the first
 * error on the owner and delivers OrderRecord.EMPTY instead.
 */
package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

import ji18n.Language;

class CurrencyCheckListener implements Callback
{
    final Callback callback;
    final AbstractSpreadInput owner;

    public void handleResult(OrderRecord order)
    {
        if(OrderRecord.isEmpty(order)) {
            callback.execute(order);
            return;
        }
        if(owner.matches(order)) {
            callback.execute(order);
            return;
        }
        // Only the first mismatch is kept, so an earlier error is never overwritten.
        if(owner.getError() == null)
            owner.setError(new ParseException(Language.getText("Custom_Spread_currency_error"), 0, 0));
        callback.execute(OrderRecord.EMPTY);
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }


    CurrencyCheckListener(AbstractSpreadInput input, Callback callback)
    {
        owner = input;
        this.callback = callback;
    }
}
