package obtator.jconnection;

/**
 * The user's choice in the competing-session dialog.
 */
public interface DialogListener {

	void onDisconnectOther();

	void onReadWrite();

	void onCancel();
}
