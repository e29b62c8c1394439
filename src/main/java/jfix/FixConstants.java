package jfix;

/**
 * The wire format: frames of tag=value fields, each ended by the separator Vc.
 * A frame starts with 8=1 and 9=LLLL, the length of what follows that field,
 * then 35=, the message type.
 */
public class FixConstants {

	public static final char Vc = '\u0001';

	public static final int ACCOUNT = 1;
	public static final int SEQUENCE = 34;
	public static final int MSG_TYPE = 35;
	public static final int SENDER = 50;
	public static final int TARGET = 56;
	public static final int TEXT = 58;
	public static final int TOKEN_TYPE = 98;
	public static final int EXPIRES = 126;
	public static final int USER = 553;
	public static final int PASSWORD = 554;
	public static final int REQUEST_ID = 6001;
	public static final int FARM_ID = 6002;
	public static final int REQUEST_TYPE = 6003;
	public static final int FLAGS = 6004;
	public static final int SESSION_TOKEN = 6005;
	public static final int READ_WRITE = 6006;

	/** Logon request, and the server's logon accept. */
	public static final String LOGON = "A";
	/** Logout, and the server's logon reject with its reason. */
	public static final String LOGOUT = "5";
	public static final String AUTH_START = "S";
	public static final String AUTH_QUERY = "Q";
	/** Binary auth payload of the password challenge. */
	public static final String AUTH_BYTES = "y";
	/** Binary auth payload written raw by a token. */
	public static final String AUTH_RAW = "x";
	/** The server's notice that the user has another session. */
	public static final String COMPETING_SESSION = "C";
	/** The client's answer to a competing session: go on. */
	public static final String PROCEED = "P";
	// orders
	public static final int CL_ORD_ID = 11;
	public static final int CURRENCY = 15;
	public static final int ORDER_ID = 37;
	public static final int ORDER_QTY = 38;
	public static final int ORD_STATUS = 39;
	public static final int ORD_TYPE = 40;
	public static final int PRICE = 44;
	public static final int SIDE = 54;
	public static final int SYMBOL = 55;
	public static final int STOP_PX = 99;
	public static final int EXEC_TYPE = 150;
	public static final int SECURITY_TYPE = 167;
	public static final int EXCHANGE = 207;
	public static final int MULTIPLIER = 6200;
	public static final int MARGIN = 6201;
	public static final int CANCEL_SOURCE = 6202;
	public static final int HIDDEN = 6203;
	public static final int DISPLAY_SIZE = 6204;
	public static final int PARAMETER = 6205;
	/** Execution report: 39= 0 new (acknowledged), 5 replaced, 4 cancelled, 8 rejected (58= the reason). */
	public static final String EXECUTION_REPORT = "8";
	public static final String NEW_ORDER = "D";
	public static final String MODIFY_ORDER = "G";
	public static final String CANCEL_ORDER = "F";
	/** What-if margin of an order, and the server's answer (6201=). */
	public static final String MARGIN_CHECK = "OM";
	public static final String MARGIN_ANSWER = "OA";
}
