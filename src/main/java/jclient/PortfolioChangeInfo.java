/*
 * Captures the type, detail and active flag of a portfolio change at construction. count is the
 * batch count for a BatchPortfolioChange and 0 for any other change.
 */
package jclient;

import portfolio.PortfolioChangeEvent;

class PortfolioChangeInfo {
	private final PortfolioChangeEvent.EventType eventType;
	private final ia.ChangeDetail detail;
	private final boolean active;
	private final int count;

	PortfolioChangeEvent.EventType getEventType() {
		return eventType;
	}

	ia.ChangeDetail getDetail() {
		return detail;
	}

	boolean isActive() {
		return active;
	}

	int getCount() {
		return count;
	}

	PortfolioChangeInfo( portfolio.PortfolioChange evt ) {
		eventType = evt.getEventType();
		detail = evt.getDetail();
		active = evt.isActive();
		boolean batch = evt instanceof portfolio.BatchPortfolioChange;
		count = batch ? ((portfolio.BatchPortfolioChange)evt).getCount() : 0;
	}
}
