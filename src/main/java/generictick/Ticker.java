package generictick;

/**
 * The market data of a contract that a column shows.
 */
public class Ticker {
}
