/*
 * Base token renderer: render and addDecorated both fall back to toText, which uses the token's
 * toString, and subclasses override the step they need. Each token chooses one of the three shared
 * instances through renderer(), as ValToken does with DEFAULT.
 */
package feature.customspread;

import java.util.List;

import javax.swing.JComponent;

import jclient.ContractFieldTag;
import jclient.OrderRecord;

import jcolumn.style.DecoratedValue;
import jcolumn.style.DecorationStyle;

import jutils.Log;

/**
 * Renders tokens as text and as decorated values.
 */
class TokenRenderer {
  static TokenRenderer DEFAULT = new TokenRenderer();
  static TokenRenderer OPERATOR = new OperatorRenderer();
  static TokenRenderer STOCK = new StockRenderer();
  
  String render(JComponent owner, Token token, boolean providePopups) {
    return toText(token);
  }
  
  String toText(Token token) {
    return token.toString();
  }
  
  void addDecorated(List<DecoratedValue> parts, Token token) {
    parts.add(DecorationStyle.NORMAL.styleNotation(toText(token)));
  }
  
  /**
   * Builds a one-line contract summary by walking the contract's field tags in order. Each
   * non-empty styled value is appended with a space, and the last space is trimmed.
   */
  static String describe(OrderRecord contract) {
    StringBuilder ans = new StringBuilder();
    for(ContractFieldTag tag : contract.getFieldTags()) {
      // The exchange is handled here rather than styled. An empty exchange borrows the base
      // contract's exchange when that contract is resolved, and is left out if it is still empty.
      if(tag == ContractFieldTag.LISTING_EXCHANGE) {
        // Fall back to the base contract's exchange when none is set
        String exc = contract.getExchange();
        if(Log.isEmpty(exc) && !OrderRecord.isUnresolved(contract.getBaseContract())) {
          exc = contract.getBaseContract().getExchange();
        }
        if(Log.isNotEmpty(exc)) {
          ans.append(exc).append(" ");
        }
        continue;
      }
      DecoratedValue val = tag.styleDecoratedValue(contract);
      if(val != null && Log.isNotEmpty(val.getText())) {
        ans.append(val.getText()).append(" ");
      }
    }
    return ans.toString().trim();
  }
}
