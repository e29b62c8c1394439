package jsecdef;

import java.text.SimpleDateFormat;
import java.util.Date;

import jfix.FixConstants;
import jfix.FixMessage;

/**
 * The server's definition of one contract. Its fields, in this order: contract id, symbol,
 * type code, exchange, listing exchange, currency, expiry (yyyyMMdd), strike, right code,
 * underlying id, minimum tick, trading hours, CUSIP and description; "" where a field has no
 * value.
 */
public class SecurityDefinition {

	private static final int[] TAGS = { FixConstants.CONTRACT_ID, FixConstants.CONTRACT_SYMBOL,
			FixConstants.CONTRACT_TYPE, FixConstants.CONTRACT_EXCHANGE, FixConstants.LISTING_EXCHANGE,
			FixConstants.CONTRACT_CURRENCY, FixConstants.CONTRACT_EXPIRY, FixConstants.CONTRACT_STRIKE,
			FixConstants.CONTRACT_RIGHT, FixConstants.UNDERLYING_ID, FixConstants.MIN_TICK,
			FixConstants.TRADING_HOURS, FixConstants.CUSIP, FixConstants.CONTRACT_DESCRIPTION };

	private final String[] values;

	public SecurityDefinition(String... values) {
		this.values = values;
	}

	/** Adds the fields to a message; the definitions of a message are read back by index. */
	public void addTo(FixMessage msg) {
		for (int i = 0; i < TAGS.length; i++) {
			msg.set(TAGS[i], values[i]);
		}
	}

	public static DefinitionList listOf(FixMessage msg) {
		DefinitionList list = new DefinitionList();
		int n = msg.getAll(TAGS[0]).size();
		for (int i = 0; i < n; i++) {
			String[] v = new String[TAGS.length];
			for (int t = 0; t < TAGS.length; t++) {
				v[t] = msg.getAll(TAGS[t]).get(i);
			}
			list.add(new SecurityDefinition(v));
		}
		return list;
	}

	public int getConid() {
		return Integer.parseInt(values[0]);
	}

	public String getSymbol() {
		return values[1];
	}

	public String getType() {
		return values[2];
	}

	public String getExchange() {
		return values[3];
	}

	public String getListingExchange() {
		return values[4];
	}

	public String getCurrency() {
		return values[5];
	}

	public String getExpiry() {
		return values[6];
	}

	public double getStrike() {
		return values[7].isEmpty() ? 0 : Double.parseDouble(values[7]);
	}

	public String getRight() {
		return values[8];
	}

	public int getUnderlyingId() {
		return values[9].isEmpty() ? 0 : Integer.parseInt(values[9]);
	}

	public double getMinTick() {
		return Double.parseDouble(values[10]);
	}

	public String getTradingHours() {
		return values[11];
	}

	public String getCusip() {
		return values[12];
	}

	public String getDescription() {
		return values[13];
	}

	/** A contract expires at the end of its expiry day. */
	public boolean isExpired() {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String expiry = getExpiry();
		return !expiry.isEmpty() && expiry.compareTo(today.substring(0, Math.min(8, expiry.length()))) < 0;
	}

	@Override
	public String toString() {
		return String.join(" ", getSymbol(), getType(), getListingExchange(), getExpiry(),
				getStrike() == 0 ? "" : values[7], getRight(), getCurrency(), getDescription()).replaceAll(" +", " ");
	}
}
