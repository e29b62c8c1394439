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
	// orders (the contract in the quote page's tags)
	public static final int CL_ORD_ID = 11;
	public static final int ORDER_ID = 37;
	public static final int ORDER_QTY = 38;
	public static final int ORD_STATUS = 39;
	public static final int ORD_TYPE = 40;
	public static final int PRICE = 44;
	public static final int SIDE = 54;
	public static final int STOP_PX = 99;
	public static final int EXEC_TYPE = 150;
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

	// exercise window
	/** Subscribe to the exercise orders (EX_SUBSCRIBE Y), or stop (N). */
	public static final String EXERCISE_SUBSCRIBE = "XS";
	/** An exercise order, new or changed. */
	public static final String EXERCISE_ORDER = "XO";
	/** An exercise order that is gone. */
	public static final String EXERCISE_REMOVED = "XR";
	public static final int EX_SUBSCRIBE = 6600;
	public static final int EX_ORDER_ID = 6601;
	public static final int EX_SYMBOL = 6602;
	public static final int EX_COUNT = 6603;
	public static final int EX_POSITION = 6604;
	public static final int EX_QUANTITY = 6605;
	public static final int EX_PRICE = 6606;
	public static final int EX_STATUS = 6607;
	public static final int EX_TYPE = 6608;
	public static final int EX_TRACKED = 6609;

	// contract definitions and market data (tags 6100-6199)
	/** A request for contract definitions, answered by SECDEF_RESPONSE with the same REQUEST_ID. */
	public static final String SECDEF_REQUEST = "U6100";
	public static final String SECDEF_RESPONSE = "U6101";
	/** Starts and stops the quotes of a contract, sent as MARKET_DATA. */
	public static final String MARKET_DATA_SUBSCRIBE = "U6102";
	public static final String MARKET_DATA_CANCEL = "U6103";
	public static final String MARKET_DATA = "U6104";
	public static final int CONTRACT_ID = 6101;
	public static final int CONTRACT_SYMBOL = 6102;
	public static final int CONTRACT_TYPE = 6103;
	public static final int CONTRACT_EXCHANGE = 6104;
	public static final int LISTING_EXCHANGE = 6105;
	public static final int CONTRACT_CURRENCY = 6106;
	public static final int CONTRACT_EXPIRY = 6107;
	public static final int CONTRACT_STRIKE = 6108;
	public static final int CONTRACT_RIGHT = 6109;
	public static final int UNDERLYING_ID = 6110;
	public static final int EXACT_MATCH = 6111;
	public static final int MIN_TICK = 6112;
	public static final int TRADING_HOURS = 6113;
	public static final int CUSIP = 6114;
	/** Asks for the CUSIP of each definition. */
	public static final int WITH_CUSIP = 6115;
	public static final int CONTRACT_DESCRIPTION = 6116;
	public static final int QUOTE_BID = 6120;
	public static final int QUOTE_ASK = 6121;
	public static final int QUOTE_LAST = 6122;
	public static final int QUOTE_CLOSE = 6123;
	public static final int QUOTE_LAST_OVERRIDE = 6124;

	// attached orders (tags 6500-6599)
	/** A new attached order's parent: the CL_ORD_ID it was sent with. */
	public static final int PARENT_REQUEST_ID = 6500;
	/** The parent's ORDER_ID in the report of an attached order. */
	public static final int PARENT_ORDER_ID = 6501;
	/** The hedge of an order (sent as the order, with HEDGE_TYPE), answered by HEDGE_ANSWER with the same REQUEST_ID. */
	public static final String HEDGE_REQUEST = "U6500";
	public static final String HEDGE_ANSWER = "U6501";
	public static final int HEDGE_TYPE = 6502;
	// positions and histograms (tags 6800-6899)
	/** A request of an account's positions (ACCOUNT, POSITION_REQUEST_TYPE), answered by POSITIONS. */
	public static final String POSITION_REQUEST = "U6800";
	/** The positions of an account: per contract its symbol, quantity, average cost and price. */
	public static final String POSITIONS = "U6801";
	/** A histogram of a contract's prices (REQUEST_ID, CONTRACT_ID, CONTRACT_EXCHANGE, QUERY_DELAYED). */
	public static final String HISTOGRAM_QUERY = "U6802";
	/** Its answer: the buckets (BUCKET_PRICE, BUCKET_COUNT), or an error (QUERY_ERROR, TEXT, PLEASE_WAIT). */
	public static final String HISTOGRAM = "U6803";
	public static final int POSITION_REQUEST_TYPE = 6800;
	public static final int POSITION_QTY = 6801;
	public static final int POSITION_AVG_COST = 6802;
	public static final int POSITION_PRICE = 6803;
	public static final int QUERY_DELAYED = 6804;
	public static final int BUCKET_PRICE = 6805;
	public static final int BUCKET_COUNT = 6806;
	public static final int QUERY_ERROR = 6807;
	/** The user has no live data: the query is to be asked again for delayed data. */
	public static final int PLEASE_WAIT = 6808;

	// scanner (tags 6700-6799)
	/** Asks for the scanner parameters, answered by SCANNER_PARAMS (the lines of its file). */
	public static final String SCANNER_PARAMS_REQUEST = "U6700";
	public static final String SCANNER_PARAMS = "U6701";
	/** Starts a scan (REQUEST_ID): SCANNER_DATA answers its rows, and again as they change, until SCANNER_CANCEL. */
	public static final String SCANNER_SUBSCRIBE = "U6702";
	public static final String SCANNER_CANCEL = "U6703";
	public static final String SCANNER_DATA = "U6704";
	public static final int SCAN_PARAM = 6700;
	public static final int SCAN_INSTRUMENT = 6701;
	/** Repeated: the exchanges of the chosen locations; none for all. */
	public static final int SCAN_LOCATION = 6702;
	public static final int SCAN_TYPE = 6703;
	/** Repeated: field=value of the filter. */
	public static final int SCAN_FILTER = 6704;
	public static final int SCAN_SORT_COLUMN = 6705;
	public static final int SCAN_SORT = 6706;
	/** Repeated: conid|symbol|description|colId=value;... */
	public static final int SCAN_ROW = 6707;
}
