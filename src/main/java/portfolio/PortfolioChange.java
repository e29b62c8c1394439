package portfolio;

import ia.ChangeDetail;

/**
 * A change of a portfolio; active while the portfolio is still changing.
 */
public class PortfolioChange {
	private final PortfolioChangeEvent.EventType type;
	private final ChangeDetail detail;
	private final boolean active;

	public PortfolioChange(PortfolioChangeEvent.EventType type, ChangeDetail detail, boolean active) {
		this.type = type;
		this.detail = detail;
		this.active = active;
	}

	public PortfolioChangeEvent.EventType getEventType() {
		return type;
	}

	public ChangeDetail getDetail() {
		return detail;
	}

	public boolean isActive() {
		return active;
	}
}
