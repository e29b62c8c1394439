package jaccount.models;

import javax.swing.SwingUtilities;

/**
 * Callback helpers.
 */
public class Callbacks {

	/** The callback, run on the event thread. */
	public static Callback wrap(Callback callback) {
		return result -> {
			if (SwingUtilities.isEventDispatchThread()) {
				callback.execute(result);
			} else {
				SwingUtilities.invokeLater(() -> callback.execute(result));
			}
		};
	}
}
