/*
 * A task that logs in again through the handler, with the handler's current login parameters.
 */
package obtator.jconnection;

class ReconnectTask implements Runnable {

	private final AbstractConnectionHandler handler;

	ReconnectTask(AbstractConnectionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.connect(handler.getLoginParams());
	}
}
