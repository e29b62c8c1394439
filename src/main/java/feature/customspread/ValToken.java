/*
 * Numeric literal token. A null Double is stored as Double.MAX_VALUE, which toString shows as ???.
 * Other values print with at most four decimals, so 2.50 shows as 2.5 and 1/3 as 0.3333.
 */
package feature.customspread;

import java.text.DecimalFormat;

public class ValToken implements Token {
  public static final DecimalFormat DECIMAL_FORMAT
      = new DecimalFormat("0.####");
  
  private final double m_value;
  
  @Override
  public TokenRenderer renderer() {
    return TokenRenderer.DEFAULT;
  }
  
  public double getValue() {
    return m_value;
  }
  
  public ValToken(Double nval) {
    this((nval == null ? Double.MAX_VALUE : nval.doubleValue()));
  }
  
  public ValToken(double value) {
    m_value = value;
  }
  
  @Override
  public String toString() {
    return m_value == Double.MAX_VALUE ? "???" : DECIMAL_FORMAT.format(m_value);
  }
}
