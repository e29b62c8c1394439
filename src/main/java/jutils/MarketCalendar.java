package jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A calendar at an instant, in the program's time zone.
 */
public class MarketCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 1L;

	public MarketCalendar() {
	}

	public MarketCalendar(long millis) {
		setTimeInMillis(millis);
	}

	public boolean isToday() {
		Calendar now = new GregorianCalendar();
		return get(YEAR) == now.get(YEAR) && get(DAY_OF_YEAR) == now.get(DAY_OF_YEAR);
	}
}
