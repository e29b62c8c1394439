package obtator.jconnection;

/**
 * Whether a failed login is renewed on demand instead of reconnecting.
 */
public class RenewOnDemand {

	private final boolean on;

	public RenewOnDemand(boolean on) {
		this.on = on;
	}

	public boolean on() {
		return on;
	}
}
