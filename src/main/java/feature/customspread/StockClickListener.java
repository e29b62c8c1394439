package feature.customspread;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StockClickListener extends MouseAdapter {
  final CustomSpread spread;
  final AbstractSpreadInput row;
  final Token token;
  
  StockClickListener(CustomSpread spread, AbstractSpreadInput row, Token token) {
    this.spread = spread;
    this.row = row;
    this.token = token;
  }
  
  /**
   * Rebinds the row to this spread, then requests the quote. The token must be a Stock.
   */
  @Override
  public void mouseClicked(MouseEvent event) {
    row.attach(spread);
    row.requestQuote((Stock) token);
  }
}
