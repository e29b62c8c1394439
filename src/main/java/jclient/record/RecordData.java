package jclient.record;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a record by field code, and its alarm link.
 */
public class RecordData {
	/** The field code of an alarm's level. */
	public static final int ALARM = 7;

	private final AlarmLink alarmLink = new AlarmLink();
	private final Map<Integer, Object> values = new HashMap<>();

	public AlarmLink alarmLink() {
		return alarmLink;
	}

	public void update(Object value, int code) {
		values.put(code, value);
	}

	public Object get(int code) {
		return values.get(code);
	}

	/** The amount of a value in this record's units. */
	public double convert(RecordValue value) {
		return value.amount();
	}
}
