package feature.messages;

/**
 * Takes the answer of a message dialog (a JOptionPane option).
 */
public interface MessageHandler {

	void onResult(int answer);
}
