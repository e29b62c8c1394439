package trader.common;

/**
 * Font, size and layout helpers of the panels.
 */
public class FontUtil {
}
