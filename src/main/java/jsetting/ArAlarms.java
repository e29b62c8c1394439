package jsetting;

import java.util.ArrayList;

import jclient.Alarms;

/**
 * The alarms saved in the settings (order.alarms, entries separated by ";").
 */
public class ArAlarms extends ArrayList<Alarms> {
	public ArAlarms(String saved) {
		if (saved != null)
			for (String entry : saved.split(";"))
				if (!entry.isBlank())
					add(new Alarms(entry));
	}
}
