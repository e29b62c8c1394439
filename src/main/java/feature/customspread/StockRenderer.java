/*
 * Renders Stock tokens, casting every token it receives. It produces three forms: the quoted
 * symbol as plain text, display text that depends on whether the contract is resolved and whether
 * popups are wanted, and decorated values for styled cells.
 */
package feature.customspread;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import jclient.OrderRecord;

import jcolumn.ContractDecoration;
import jcolumn.style.ContractText;
import jcolumn.style.DecoratedValue;
import jcolumn.style.DecorationStyle;

import ji18n.Language;

class StockRenderer extends TokenRenderer {
  String stockText(Stock token) {
    return '\"' + token.getSymbol() + '\"';
  }
  
  String renderStock(JComponent owner, Stock token, boolean providePopups) {
    OrderRecord contract = token.getContract();
    // An unresolved contract gives a localized click-to-resolve prompt with popups, or the quoted
    // symbol without. A resolved one gives ContractText markup with popups, or the quoted
    // describe() summary without.
    return OrderRecord.isUnresolved(contract) ? (
        providePopups ? Language.format(
          "Click_here_to_resolve", new String[] {token.getSymbol()})
          : stockText(token)
        )
        : (providePopups ? ContractText.render(contract, owner, false)
                         : ('\"' + describe(contract) + '\"'));
  }
  
  void addStockDecorated(List<DecoratedValue> parts, Stock stock) {
    // With no contract attached yet, the stock shows as one plain value holding its quoted symbol.
    if(stock.getContract() == null) {
      parts.add(new DecoratedValue(stockText(stock), DecorationStyle.NORMAL));
    } else {
      parts.addAll(Arrays.asList(new ContractDecoration(stock.getContract()).getValues()));
    }
  }
  
  @Override
  void addDecorated(List<DecoratedValue> parts, Token token) {
    addStockDecorated(parts, (Stock) token);
  }
  
  @Override
  String toText(Token token) {
    return stockText((Stock) token);
  }
  
  @Override
  String render(JComponent owner, Token token, boolean providePopups) {
    return renderStock(owner, (Stock) token, providePopups);
  }
}
