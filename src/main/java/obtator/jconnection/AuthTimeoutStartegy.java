package obtator.jconnection;

public enum AuthTimeoutStartegy {
	AUTH_TIMEOUT
}
