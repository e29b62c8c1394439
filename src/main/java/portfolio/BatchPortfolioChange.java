package portfolio;

import ia.ChangeDetail;

/**
 * A change of many rows of a portfolio at once.
 */
public class BatchPortfolioChange extends PortfolioChange {
	private final int count;

	public BatchPortfolioChange(PortfolioChangeEvent.EventType type, ChangeDetail detail, int count) {
		super(type, detail, false);
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
