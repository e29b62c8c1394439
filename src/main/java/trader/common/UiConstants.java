package trader.common;

/**
 * Constants of the program's look.
 */
public class UiConstants {
	/** The connector of an anchored popup is drawn as a filled arrow. */
	public static final int CONNECTOR_STYLE = 1;
}
