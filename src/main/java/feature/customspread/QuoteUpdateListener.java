package feature.customspread;

import java.util.Iterator;
import java.util.LinkedList;

import jclient.OrderRecord;

import jsecdef.batch.BatchResultListener;

import jutils.Log;

/**
 * Update listener that associates the results of a request with the 
 * {@link Stock} tokens held by a given spread.
 */
class QuoteUpdateListener implements BatchResultListener {
  final CustomSpread spread;
  final Runnable onDone;
  
  QuoteUpdateListener(CustomSpread spread, Runnable onDone) {
    this.spread = spread;
    this.onDone = onDone;
  }
  
  @Override
  public void onResult(OrderRecord[] updates) {
    // Results are applied later on a runLater task, not in this callback.
    Log.runLater(new QuoteUpdateTask(this, updates));
  }
  
  void applyUpdates(OrderRecord[] updated) {
    // A matched stock takes the update's contract and leaves the temporaries list, so later
    // updates in this batch skip it.
    LinkedList<Stock> temporaries = spread.getStockTokens();
    for(OrderRecord update : updated) {
      for(Iterator<Stock> it = temporaries.iterator(); it.hasNext(); ) {
        Stock temp = it.next();
        if(Log.isEqual(update.getKey(), temp.getSaveData())) {
          // Same contract, attach it to the token
          temp.setContract(update);
          it.remove(); // No longer need to resolve
        }
      }
    }
    // onDone is scheduled after every update, even when nothing matched.
    Log.runLater(onDone);
  }
}
