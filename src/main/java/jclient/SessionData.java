package jclient;

/**
 * The data of the logged-in session.
 */
public class SessionData {

	private final AppContext context;

	SessionData(AppContext context) {
		this.context = context;
	}

	public AppContext model() {
		return context;
	}
}
