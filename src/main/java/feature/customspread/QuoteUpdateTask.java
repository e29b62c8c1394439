/*
 * Holds one batch of quote records so that QuoteUpdateListener.applyUpdates runs later through
 * Log.runLater, rather than inside onResult.
 */
package feature.customspread;

import jclient.OrderRecord;

class QuoteUpdateTask implements Runnable {
  final OrderRecord[] quotes;
  final QuoteUpdateListener owner;
  
  QuoteUpdateTask(QuoteUpdateListener owner, OrderRecord[] quotes) {
    this.owner = owner;
    this.quotes = quotes;
  }

  @Override
  public void run() {
    owner.applyUpdates(quotes);
  }
}
