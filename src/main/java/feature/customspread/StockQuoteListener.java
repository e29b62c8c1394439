package feature.customspread;

import jaccount.models.Callback;

import jclient.OrderRecord;

class StockQuoteListener implements Callback
{
    final Stock stock;
    final AbstractSpreadInput owner;

    /**
     * Each result is stored on its stock, but the view refreshes only once the whole lookup is
     * done, not per stock.
     */
    public void handleResult(OrderRecord orderrecord)
    {
        stock.setContract(orderrecord);
        if(owner.isReady())
            owner.refresh();
    }

    public void execute(Object obj)
    {
        handleResult((OrderRecord)obj);
    }


    StockQuoteListener(AbstractSpreadInput spreadinput, Stock stock1)
    {
        owner = spreadinput;
        stock = stock1;
    }
}
