/*
 * Resolver used by the owner's AsyncLookup: each lookup string goes to dispatchLookup, but once an
 * error is set, every request answers OrderRecord.EMPTY at once.
 */
package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

import jutils.AsyncResolver;

class SymbolLookupListener implements AsyncResolver
{
    public void resolve(String s, Callback callback)
    {
        if(owner.getError() != null) {
            callback.execute(OrderRecord.EMPTY);
        } else {
            owner.dispatchLookup(s, callback);
        }
    }

    public void resolve(Object obj, Callback callback)
    {
        resolve((String)obj, callback);
    }

    final AbstractSpreadInput owner;


    SymbolLookupListener(AbstractSpreadInput input)
    {
        owner = input;
    }
}
