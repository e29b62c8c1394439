package jclient.record;

import jclient.Alarms;

/**
 * The alarm linked to a record, if any.
 */
public class AlarmLink {
	private Alarms alarm;

	public Alarms alarm() {
		return alarm;
	}

	public void setAlarm(Alarms alarm) {
		this.alarm = alarm;
	}
}
