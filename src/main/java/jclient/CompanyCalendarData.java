package jclient;

import ji18n.Language;

/**
 * Dates of a company's calendar.
 */
public class CompanyCalendarData {

	/** When in the day an event is: at a time (HH), before, during or after the market. */
	public enum TimeType {
		HH, BM, DM, AM;

		public String displayText() {
			return Language.getString("TimeType_" + name());
		}

		public String displayShortText() {
			return Language.getString("TimeType_" + name() + "_short");
		}
	}
}
