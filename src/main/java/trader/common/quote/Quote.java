package trader.common.quote;

/**
 * The bid, ask and last of a contract.
 */
public record Quote(double bid, double ask, double last) {
}
