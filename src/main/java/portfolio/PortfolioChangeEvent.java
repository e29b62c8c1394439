package portfolio;

/**
 * The kinds of changes of a portfolio.
 */
public class PortfolioChangeEvent {
	public enum EventType {
		ADDED, IMPORTED
	}
}
