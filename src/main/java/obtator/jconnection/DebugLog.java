/*
 * Sends connection debug messages to the info log and turns a list into its string form.
 */
package obtator.jconnection;

import java.util.List;

import obtator.jutils.Log;

class DebugLog {

	static void log(String message) {
		Log.info(message);
	}

	static String describe(List list) {
		return String.valueOf(list);
	}
}
