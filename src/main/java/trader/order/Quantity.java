package trader.order;

import java.io.Serializable;

/**
 * A size in its unit.
 */
public record Quantity(double value, Unit unit) implements Serializable {
}
