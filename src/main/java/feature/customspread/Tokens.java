/*
 * Ordered token list for a spread expression that is filled by a single left-to-right parse and
 * saved through the xmlable list interface. parse cuts numeric text at spaces, quotes, operators
 * and parens, checks each new token against the previous one with peekLast, then checks the final
 * token and paren balance. Any violation throws ParseException with a localized message and a
 * character span.
 */
package feature.customspread;

import java.util.LinkedList;

import ji18n.Language;

import jutils.Log;

import jxmlable.FlexibleListOfXmlables;

/**
 * Linked list of tokens that comprise a custom spread expression.
 */
class Tokens extends LinkedList<Token> implements FlexibleListOfXmlables {
  private static final long serialVersionUID = 3811978942074750695L;

  /**
   * Returned by getElementTypes as the element classes this list holds.
   */
  private static final Class[] tokenTypes = new Class[] {
    Operator.class,
    Stock.class,
    ValToken.class,
    Paren.class
  };
  
  private static final String unfinishedStockKey
      = "Parser_Unfinished_stock"; //!i18n (property)
  private static final String invalidFormatKey
      = "Parser_Invalid_format"; //!i18n (property)
  private static final String missingLeftParenKey
      = "Parser_Missing_LeftParen"; //!i18n (property)
  private static final String uncompletedKey
      = "Parser_Uncompleted"; //!i18n (property)
  private static final String blankSymbolKey
      = "Parser_Blank_Symbol"; //!i18n (property)
  private static final String unexpectedKey
      = "Parser_Unexpected"; //!i18n (property)
  
  @Override
  public Class[] getElementTypes() {
    return tokenTypes;
  }
  
  /**
   * Only Stock tokens are duplicated, because they carry a settable contract; operators, parens
   * and numbers are shared.
   */
  public Tokens copy() {
    Tokens ans = new Tokens();
    for(Token token : this) {
      ans.add(token instanceof Stock ? ((Stock) token).copy() : token);
    }
    return ans;
  }
  
  /**
   * Returns null rather than throwing on an empty list, which the parser reads as the start of the
   * expression.
   */
  public Token peekLast() {
    return isEmpty() ? null : getLast();
  }
  
  public Token peekFirst() {
    return isEmpty() ? null : getFirst();
  }
  
  /**
   * Parses the expression into tokens. Contract symbols MUST be wrapped in 
   * quotation marks, for example:
   * 
   * "IBM US Equity" + "IBM US Equity"
   */
  void parse(String expr, TokenResolver handler) throws ParseException {
    // Tokens are appended to whatever the list already holds. lastStart marks where the pending
    // numeric text begins, and i is the scan position.
    int i = 0, lastStart = 0;
    while(i < expr.length()) {
      char ch = expr.charAt(i);
      if(ch == ' ') {
        addValue(expr, lastStart, i);
        lastStart = ++i;
        continue;
      } else if(ch == '\"') {
        // Found a stock
        addValue(expr, lastStart, i);
        Token N = peekLast();
        // A quoted symbol cannot directly follow a value, so 2 "IBM" fails.
        if(N == Paren.RightParen || N instanceof Stock || N instanceof ValToken) { // A value was just parsed
          throw new ParseException(Language.format(
              unexpectedKey, new String[] {String.valueOf(ch)}), lastStart, i + 1);
        }
        // The symbol runs to the next quote, and there is no escaping, so a symbol cannot contain
        // a quote character.
        int endingQuote = expr.indexOf('\"', i + 1); 
        if(endingQuote == -1) { // It is not closed with an ending quote
          throw new ParseException(Language.format(
              unfinishedStockKey, new String[] {expr.substring(i)}), i, expr.length());
        }
        String symbol = expr.substring(i + 1, endingQuote);
        if(Log.isBlank(symbol)) {
          throw new ParseException(Language.getString(blankSymbolKey),
              i, endingQuote + 1); // No blank symbols can be inserted
        }
        add(handler.resolveToken(symbol));
        i = lastStart = endingQuote + 1;
        continue;
      }
      
      Operator op = Operator.get(ch);
      if(op != null) {
        addValue(expr, lastStart, i);
        // A minus is unary at the start, after '(' or after another operator. In 3 - -2 the first
        // minus stays Sub and the second becomes Unary_Minus, giving 3, Sub, Unary_Minus, 2.
        if(op == Operator.Sub) {
          // Unary minus...
          Token N = peekLast();
          if(N == null || N == Paren.LeftParen) {
            add(Operator.Unary_Minus);
            lastStart = ++i;
            continue;
          } else if(N instanceof Operator) {
            op = Operator.Unary_Minus;
          }
        } else {
          // Any other operator needs a left operand
          Token N = peekLast();
          // Every other operator needs a left operand, so "+ 2" and "3 + + 2" fail at the
          // offending operator.
          if(N == null || N == Paren.LeftParen || N instanceof Operator) {
            throw new ParseException(Language.format(
                unexpectedKey, new String[] {String.valueOf(ch)}), i, i + 1);
          }
        }
        add(op);
        lastStart = ++i;
        continue;
      }
      Paren paren = Paren.get(ch);
      if(paren != null) {
        addValue(expr, lastStart, i);
        Token nextUp = peekLast();
        if(paren == Paren.LeftParen) {
          // '(' may open the expression, nest inside another group or follow an operator; after a
          // value it is rejected.
          if(nextUp == null || nextUp == Paren.LeftParen || (nextUp instanceof Operator)) {
            // Okay, newly started paren group or a chained start
            add(paren);
            lastStart = ++i;
          } else {
            throw new ParseException(Language.format(
                unexpectedKey, new String[] {String.valueOf(ch)}), i, i + 1);
          }
        } else if(nextUp == null || nextUp == Paren.LeftParen || nextUp instanceof Operator) {
          throw new ParseException(Language.format(
              unexpectedKey, new String[] {String.valueOf(ch)}), i, i + 1);
        } else {
          // Closes the current group
          add(paren);
          lastStart = ++i;
        }
        continue;
      }
      
      // Any other character, digits included, stays in the pending numeric text.
      i++;
    }
    // Flushes the trailing number. An empty expression leaves the list empty and passes every
    // check below.
    addValue(expr, lastStart, expr.length());
    
    Token lastObj = peekLast();
    if(lastObj == Paren.LeftParen || lastObj instanceof Operator) {
      throw new ParseException(Language.getString(uncompletedKey), 0, 0);
    }
    
    // Counts open groups. Dropping below zero means a ')' arrived with no earlier '(', and a
    // positive count at the end means a '(' was never closed.
    int depth = 0;
    for(Token T : this) {
      if(T == Paren.LeftParen) {
        depth++;
      } else if(T == Paren.RightParen && --depth < 0) {
        throw new ParseException(Language.format(
            unexpectedKey, new String[] {")"}) + lastObj,
            expr.lastIndexOf(')'), expr.length());
      }
    }
    if(depth != 0) {
      throw new ParseException(Language.getString(missingLeftParenKey), 0, 0);
    }
  }
  
  private void addValue(String expr, int lastStart, int i) throws ParseException {
    // Nothing is added when the pending span is empty or only whitespace.
    if(lastStart >= i) {
      return;
    }
    String sval = expr.substring(lastStart, i).trim();
    if(Log.isEmpty(sval)) {
      return;
    }
    // Check the type
    Token N = peekLast();
    // Two values cannot sit side by side, so 1 2 fails on the 2.
    if(N == Paren.RightParen || // Just closed a group
        N instanceof Stock || N instanceof ValToken) { // Just had a contract or a value
      throw new ParseException(Language.format(
          unexpectedKey, new String[] {sval}),
          lastStart - 1, i + 1);
    }
    try {
      // Accepts whatever Double.parseDouble takes, such as 1e3 or .5; text like 1x throws the
      // format error with its span.
      add(new ValToken(Double.parseDouble(sval)));
    } catch(Exception e) {
      throw new ParseException(Language.format(
          invalidFormatKey, new String[] {sval}), lastStart, i);
    }
  }
}
