package feature.customspread;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StockClickListener extends MouseAdapter {
  final CustomSpread spread;
  final AbstractSpreadInput input;
  final Token token;
  
  StockClickListener(CustomSpread spread, AbstractSpreadInput input, Token token) {
    this.spread = spread;
    this.input = input;
    this.token = token;
  }
  
  /**
   * Rebinds the input to this spread, then looks up the stock's first word. The token must be a
   * Stock.
   */
  @Override
  public void mouseClicked(MouseEvent event) {
    input.attach(spread);
    input.lookupFirstWord((Stock) token);
  }
}
