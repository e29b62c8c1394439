/*
 * Pads binary operators with a space on each side, while unary minus stays unpadded: 3 + -2
 * renders as "3 + -2".
 */
package feature.customspread;

class OperatorRenderer extends TokenRenderer {
  String operatorText(Operator op) {
    return (op == Operator.Unary_Minus) ? op.toString() : (" " + op + " ");
  }
  
  @Override
  String toText(Token token) {
    return operatorText((Operator) token);
  }
}
