/*
 * Reduces a security-definition response to a single contract record for the wrapped callback, or
 * null when none can be chosen. A null or empty list gives null, a single definition is used as it
 * is, expired or not, and among several only the one non-expired definition is used.
 */
package feature.customspread;

import java.util.Iterator;

import jaccount.models.Callback;
import jaccount.models.Callbacks;

import jclient.AppContext;
import jclient.ProcessHandler;
import jclient.ResponseInfo;

import jsecdef.DefinitionList;
import jsecdef.DefinitionResponse;
import jsecdef.SecurityDefinition;

class OrderResponseHandler implements ProcessHandler
{
    private Callback callback;


    public OrderResponseHandler(Callback callback)
    {
        this.callback = Callbacks.wrap(callback);
    }

    public void process(DefinitionResponse response, AppContext context, ResponseInfo info)
    {
        DefinitionList contractList = response.getDefinitions();
        if(contractList == null) {
            callback.execute(null);
            return;
        }
        if(contractList.isEmpty()) {
            callback.execute(null);
            return;
        }
        SecurityDefinition activeContract;
        if(contractList.size() == 1) {
            activeContract = contractList.get(0);
            callback.execute(activeContract != null ? AppContext.getInstance().getContractFactory().fromDefinition(activeContract) : null);
            return;
        }
        activeContract = null;

        // Use the only non-expired definition; none if there are several.
        for(Iterator cit = contractList.iterator(); cit.hasNext();) {
            SecurityDefinition c = (SecurityDefinition)cit.next();
            if(c.isExpired())
                continue;
            if(activeContract != null) {
                activeContract = null;
                break;
            }
            activeContract = c;
        }
        callback.execute(activeContract != null ? AppContext.getInstance().getContractFactory().fromDefinition(activeContract) : null);
    }

}
