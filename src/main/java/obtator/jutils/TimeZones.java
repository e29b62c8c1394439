package obtator.jutils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Time zone helpers.
 */
public class TimeZones {

	/** Whether the zones are at the same offset from UTC now. */
	public static boolean sameOffset(TimeZone a, TimeZone b) {
		long now = System.currentTimeMillis();
		return a.getOffset(now) == b.getOffset(now);
	}

	/** The zone's name at the date, in the TimeZone style (0 is SHORT). */
	public static String displayName(TimeZone zone, Date date, int style) {
		return zone.getDisplayName(zone.inDaylightTime(date), style);
	}
}
