/*
 * Parses a semicolon-separated list of key=value records into open and close times for day, night,
 * pre and post sessions. Each time is kept as epoch milliseconds together with the zone in force
 * and a time type, plus a pair of labels. parse is the only builder. The format methods turn a
 * stored time into a long string in its own zone or a short string in the default zone. A session
 * that never appears keeps 0 and a null type, and its format methods return null.
 */
package jclient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

import jclient.CompanyCalendarData.TimeType;

public class TradingHours {
	
	/**
	 * Midnight in the time formats below; a formatted time equal to one of these is left out of
	 * the output.
	 */
	private static final String MIDNIGHT_TEXT = "12:00 AM"; //$NON-NLS-1$
	private static final String MIDNIGHT_HOUR_TEXT = "12 AM"; //$NON-NLS-1$
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("MM/dd"); //$NON-NLS-1$
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy"); //$NON-NLS-1$
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm aaa"); //$NON-NLS-1$
	private static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("hh aaa"); //$NON-NLS-1$
	
	private static final String NEW_YORK_ZONE = "America/New_York"; //$NON-NLS-1$
	/**
	 * Record times are an eight-digit date, a dash and a 24-hour time.
	 */
	private static final String RECORD_DATE_FORMAT = "yyyyMMdd-HH:mm"; //$NON-NLS-1$

	private String labelFull;
	private String labelShort;	

	/**
	 * For each boundary, the millis come from parseMillis, the zone is the one in force when the
	 * record was read, and the type comes from parseTimeType; the millis are Long.MAX_VALUE when
	 * the time could not be parsed.
	 */
	private long dayOpen;
	private String dayOpenZone;
	private TimeType dayOpenType;	
	private long dayClose;
	private String dayCloseZone;
	private TimeType dayCloseType;
	private long nightOpen;
	private String nightOpenZone;
	private TimeType nightOpenType;	
	private long nightClose;
	private String nightCloseZone;
	private TimeType nightCloseType;
	
	private long preOpen;
	private String preOpenZone;
	private TimeType preOpenType;	
	private long preClose;
	private String preCloseZone;
	private TimeType preCloseType;	
	private long postEnd;
	private String postEndZone;
	private TimeType postEndType;	
			
	public String getLabelFull() { return labelFull; }
	public String getLabelShort() { return labelShort; }	
	
	public long getDayOpen() { return dayOpen; }
	public TimeType getDayOpenType() { return dayOpenType; }
	public long getDayClose() { return dayClose; }
	public TimeType getDayCloseType() { return dayCloseType; }	
	
	public long getNightOpen() { return nightOpen; }
	public TimeType getNightOpenType() { return nightOpenType; }	
	public long getNightClose() { return nightClose; }
	public TimeType getNightCloseType() { return nightCloseType; }	
	
	public long getPreOpen() { return preOpen; }
	public TimeType getPreOpenType() { return preOpenType; }	
	public long getPreClose() { return preClose; }
	public TimeType getPreCloseType() { return preCloseType; }		
	public long getPostEnd() { return postEnd; }
	public TimeType getPostEndType() { return postEndType; }		
	
	/**
	 * Long forms show the time in the zone the record was read in; short forms use the program's
	 * default zone.
	 */
	public String formatDayOpen() { return formatDateTime(dayOpen, dayOpenZone, dayOpenType); }
	public String formatDayOpenShort() { return formatShortDateTime(dayOpen, dayOpenType); }
	public String formatDayClose() { return formatDateTime(dayClose, dayCloseZone, dayCloseType); }
	public String formatDayCloseShort() { return formatShortDateTime(dayClose, dayCloseType); }	
	
	public String formatNightOpen() { return formatDateTime(nightOpen, nightOpenZone, nightOpenType); }
	public String formatNightOpenShort() { return formatShortDateTime(nightOpen, nightOpenType); }		
	public String formatNightClose() { return formatDateTime(nightClose, nightCloseZone, nightCloseType); }
	public String formatNightCloseShort() { return formatShortDateTime(nightClose, nightCloseType); }	
	
	public String formatPreOpen() { return formatDateTime(preOpen, preOpenZone, preOpenType); }
	public String formatPreOpenShort() { return formatShortDateTime(preOpen, preOpenType); }
	public String formatPreClose() { return formatDateTime(preClose, preCloseZone, preCloseType); }
	public String formatPreCloseShort() { return formatShortDateTime(preClose, preCloseType); }	
	public String formatPostEnd() { return formatDateTime(postEnd, postEndZone, postEndType); }
	public String formatPostEndShort() { return formatShortDateTime(postEnd, postEndType); }	
	
	/**
	 * The regular full label joins two text tags with a slash.
	 */
	private static String buildRegularLabel() { return trader.common.tag.TextTag.REGULAR_LABEL.text() + "/" + trader.common.tag.TextTag.REGULAR_LABEL_SUFFIX.text(); } //$NON-NLS-1$
	private static String buildPreLabel() { return trader.common.tag.TextTag.PRE_LABEL.text(); }	
	private static String buildNightLabel() { return trader.common.tag.TextTag.NIGHT_LABEL.text(); }	
	private static String buildPostLabel() { return trader.common.tag.TextTag.PRE_LABEL.text(); }	
	private static String buildNightShortLabel() { return trader.common.tag.TextTag.NIGHT_SHORT_LABEL.text(); }
	private static String buildShortLabel() { return trader.common.tag.TextTag.SHORT_LABEL.text(); }

	/**
	 * Null or empty input gives an instance with every field unset.
	 */
	public static TradingHours parse(final String hours) {
		TradingHours instance = new TradingHours();
		if (hours == null) {
			return instance;
		}
		else if (hours.length() == 0) {
			return instance;
		}			
		boolean labelsPending = false;
		// Only ND sets labelsPending, and the first later NE, NA, NV, PE, PA or PV clears it. So the labels
		// come from whichever of these follows ND first.
		String tz = NEW_YORK_ZONE;		
		// Records are handled in order, so a repeated key replaces the earlier value; unknown keys
		// are ignored.
		for (String record : hours.split(";")) { //$NON-NLS-1$
			try {
				StringTokenizer st = new StringTokenizer(record, "="); //$NON-NLS-1$
				String key = st.nextToken();
				// A record without "=" or without a value throws here; the catch logs the whole
				// input and moves on to the next record.
				String value = st.nextToken(); 		
				if ("TZ".equals(key)) { //$NON-NLS-1$
					tz = value;
				}
				else if ("ND".equals(key)) { //$NON-NLS-1$
					instance.dayOpen = parseMillis(value, tz);
					instance.dayOpenZone = tz;
					instance.dayOpenType = parseTimeType(value);
					labelsPending = true;
				}
				else if ("NE".equals(key)) { //$NON-NLS-1$
					instance.dayClose = parseMillis(value, tz);
					instance.dayCloseZone = tz;
					instance.dayCloseType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildRegularLabel();
						instance.labelShort = buildShortLabel();
						labelsPending = false;	
					}							
				}				
				else if ("NA".equals(key)) { //$NON-NLS-1$
					instance.nightOpen = parseMillis(value, tz);
					instance.nightOpenZone = tz;
					instance.nightOpenType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildPreLabel();
						instance.labelShort = buildPostLabel();				
						labelsPending = false;
					}	
				}				
				else if ("NV".equals(key)) { //$NON-NLS-1$
					instance.nightClose = parseMillis(value, tz);
					instance.nightCloseZone = tz;
					instance.nightCloseType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildNightLabel();
						instance.labelShort = buildNightShortLabel();				
						labelsPending = false;
					}					
				}				
				else if ("PE".equals(key)) { //$NON-NLS-1$
					instance.preOpen = parseMillis(value, tz);
					instance.preOpenZone = tz;
					instance.preOpenType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildRegularLabel();
						instance.labelShort = buildShortLabel();
						labelsPending = false;
					}						
				}
				else if ("PA".equals(key)) { //$NON-NLS-1$
					instance.preClose = parseMillis(value, tz);
					instance.preCloseZone = tz;
					instance.preCloseType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildPreLabel();
						instance.labelShort = buildPostLabel();				
						labelsPending = false;
					}						
				}			
				else if ("PV".equals(key)) { //$NON-NLS-1$
					instance.postEnd = parseMillis(value, tz);
					instance.postEndZone = tz;
					instance.postEndType = parseTimeType(value);
					if (labelsPending) {
						instance.labelFull = buildNightLabel();
						instance.labelShort = buildNightShortLabel();				
						labelsPending = false;
					}					
				}					
			}
			catch (Exception e) {
				// Fields set before the failure stay set.
				jutils.Log.error("Invalid record format=" + hours); //$NON-NLS-1$
			}
		}
		return instance;		
	}

	/**
	 * The type is the token between the first and second dash of the part before "~"; for example,
	 * "D-AM~09:30" with D as the date digits gives AM, and any other or missing token gives HH.
	 */
	private static TimeType parseTimeType(String record) {
		TimeType timeType = TimeType.HH;
		String datetime = new StringTokenizer(record, "~").nextToken(); //$NON-NLS-1$
		StringTokenizer st = new StringTokenizer(datetime, "-"); //$NON-NLS-1$
		st.nextToken();				
		if (st.hasMoreTokens()) {
			String sessionType = st.nextToken();
			if (TimeType.BM.name().equals(sessionType)) {
				timeType = TimeType.BM;
			}
			else if (TimeType.DM.name().equals(sessionType)) {
				timeType = TimeType.DM;
			}
			else if (TimeType.AM.name().equals(sessionType)) {
				timeType = TimeType.AM;
			}			
		}		
		return timeType;
	}
		
	private static long parseMillis(String record, String zone) {
		// Long.MAX_VALUE is returned when the value cannot be parsed, after the error is logged.
		long millis = Long.MAX_VALUE;		
		try {
			StringTokenizer tokenizer = new StringTokenizer(record, "~"); //$NON-NLS-1$
			String datepart = tokenizer.nextToken();
			String timepart;
			// With a "~", the time after it is joined to the text before the first dash and read
			// in New York, whatever zone was passed; for example, "D-AM~09:30" is read as
			// "D-09:30".
			if (tokenizer.hasMoreTokens()) {
				timepart = tokenizer.nextToken();
				timepart = parseDatePart(datepart) + "-" + timepart;//$NON-NLS-1$	
				zone = NEW_YORK_ZONE;
			}
			else {
				// Without "~" the whole value is parsed; DateFormat.parse reads from the start and
				// ignores text after the minutes, so a trailing "-BM" does not make it fail.
				timepart = datepart;
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat(RECORD_DATE_FORMAT);
			sdf.setTimeZone(TimeZone.getTimeZone(zone));
			millis = sdf.parse(timepart).getTime();
		}
		catch (Exception e) {
			jutils.Log.error("Invalid datetime format="+ record); //$NON-NLS-1$
		}		
		return millis;
	}
	
	/**
	 * Returns the text before the first dash, the whole value when it has no dash, and an empty
	 * string for an empty value.
	 */
	private static String parseDatePart(String record) {
		String value = ""; //$NON-NLS-1$
		try {
			StringTokenizer st = new StringTokenizer(record, "-"); //$NON-NLS-1$
			value = st.nextToken();
		}
		catch (Exception e) {
			jutils.Log.error("Invalid date format="+ record); //$NON-NLS-1$
		}
		return value;	
	}	
	
	/**
	 * Builds the date, then the time unless it is midnight, then the zone's name when its offset
	 * differs from the default zone's; a null type returns null.
	 */
	public static String formatDateTime(long millis, String zone, TimeType timeType) {
		String output;
		if (timeType != null) {
			TimeZone tz = TimeZone.getTimeZone(zone);	
			// The shared formatters keep this zone after the call; formatShortDateTime sets DATE and
			// TIME back to the program's zone.
			DATE_FORMAT.setTimeZone(tz);				
			TIME_FORMAT.setTimeZone(tz);
			jutils.MarketCalendar calendar = new jutils.MarketCalendar(millis);
			// Today's date shows as the TODAY text, and other days as month/day/year.
			String datePart = calendar.isToday() ? trader.common.tag.TextTag.TODAY.text() : DATE_FORMAT.format(calendar.getTime());			
			// Only HH shows a clock time; other types show their own display text.
			String timePart = timeType == TimeType.HH ? TIME_FORMAT.format(calendar.getTime()) : timeType.displayText();	
			String mid = !MIDNIGHT_TEXT.equals(timePart) ? " " + timePart : "";		
			String offset = !obtator.jutils.TimeZones.sameOffset(tz, TimeZone.getDefault()) ? " " + obtator.jutils.TimeZones.displayName(tz, calendar.getTime(), 0) : ""; //$NON-NLS-1$ //$NON-NLS-2$
			output = datePart + mid + offset;
		}
		else {
			output = null;			
		}
		return output;
	}
	
	/**
	 * The date part is empty for today, month/day within the current year, and the full date
	 * otherwise; for HH, the time shows hours and minutes, or hours alone on the hour, and other
	 * types show their short display text.
	 */
	public static String formatShortDateTime(long millis, TimeType timeType) {
		String output;
		if (timeType != null) {
			jutils.MarketCalendar today = new jutils.MarketCalendar(); 
			jutils.MarketCalendar calendar = new jutils.MarketCalendar(millis);
			DATE_FORMAT.setTimeZone(TimeZone.getDefault());
			TIME_FORMAT.setTimeZone(TimeZone.getDefault());
			String datePart = calendar.isToday() ? "" : //$NON-NLS-1$
				(calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) ? DAY_FORMAT.format(calendar.getTime()) : DATE_FORMAT.format(calendar.getTime());
			String timePart = timeType == TimeType.HH ? (calendar.get(Calendar.MINUTE) > 0 ? TIME_FORMAT.format(calendar.getTime()) : HOUR_FORMAT.format(calendar.getTime())) : timeType.displayShortText();
			if (timePart != null) {
				if (timePart.length() > 0) {
					// A leading zero is dropped, so "09:30 AM" becomes "9:30 AM" and "07 PM"
					// becomes "7 PM"; "12 AM" is unaffected.
					if (timePart.charAt(0) == '0') timePart = timePart.substring(1); //if first digit is 0	
				}
			}
			// Midnight leaves only the date part, which is empty for today, so midnight today
			// gives an empty string; other times are preceded by a space, for example " 9 AM" for
			// nine today.
			String mid = !MIDNIGHT_TEXT.equals(timePart) && !MIDNIGHT_HOUR_TEXT.equals(timePart) ? " " + timePart : "";
			output = datePart + mid;
		}
		else {
			output = null;		
		}		
		return output;
	}		
	
}
