/*
 * Stores a looked-up contract on its stock, even an empty one, and asks the owner to refresh only
 * once the owner's asynchronous lookups have all finished.
 */
package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

class StockContractListener implements Callback
{
    final Stock stock;
    final AbstractSpreadInput owner;

    public void handleResult(OrderRecord contract)
    {
        stock.setContract(contract);
        if(owner.isReady())
            owner.refresh();
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }


    StockContractListener(AbstractSpreadInput input, Stock stock)
    {
        owner = input;
        this.stock = stock;
    }
}
