package obtator.jclient.login;

/**
 * The login parameters: the user, who is also the sender id of the messages,
 * and the password.
 */
public class LoginClient {

	private String senderId;
	private String password;

	public LoginClient(String senderId, String password) {
		this.senderId = senderId;
		this.password = password;
	}

	public void update(LoginClient other) {
		senderId = other.senderId;
		password = other.password;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getPassword() {
		return password;
	}

	/** What the welcome screen shows of the login. */
	public String getLoginInfo() {
		return senderId;
	}
}
