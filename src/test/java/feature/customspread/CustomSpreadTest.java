/*
 * Tests the custom spread formula on its own: legs are built from security definitions with fixed
 * quotes and found by quoted name in a local map through a minimal spread input. It checks
 * operator priority and unary minus, which quote field each leg gives, when a spread cannot be
 * resolved or has no value, and the message and offsets of each parse fault.
 */
package feature.customspread;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.Test;

import ji18n.Language;

import jclient.ContractFactory;
import jclient.OrderRecord;

import jfix.FixConstants;
import jfix.FixMessage;

import jsecdef.SecurityDefinition;

/**
 * The spread formula: its parser's rules and faults, and its evaluation from the legs' quotes.
 */
public class CustomSpreadTest {

	private final ContractFactory factory = new ContractFactory();
	private final Map<String, OrderRecord> legs = new HashMap<>();

	/** A leg with its quote; 0 is a price the quote does not have. */
	private void leg(String name, int conid, String symbol, String type, double bid, double ask, double last, double close) {
		OrderRecord r = factory.fromDefinition(new SecurityDefinition(String.valueOf(conid), symbol, type, "SMART", "",
				"USD", "", "", "", "", "0.01", "", "", name));
		r.marketData().onQuote(new FixMessage(FixConstants.MARKET_DATA).set(FixConstants.QUOTE_BID, bid)
				.set(FixConstants.QUOTE_ASK, ask).set(FixConstants.QUOTE_LAST, last).set(FixConstants.QUOTE_CLOSE, close));
		legs.put(name, r);
	}

	private CustomSpread parse(String text) throws ParseException {
		CustomSpread spread = new CustomSpread();
		// refresh does nothing here, and findStock wraps whatever the map holds, which is null for
		// a name not added with leg.
		spread.parse(text, new AbstractSpreadInput(new JTextField()) {
			@Override
			void refresh() {
			}

			@Override
			public Stock findStock(String symbol) {
				Stock stock = new Stock(symbol);
				stock.setContract(legs.get(symbol));
				return stock;
			}
		});
		return spread;
	}

	private double last(String text) throws ParseException {
		// Field 7 is the last price, the same mapping that the quote helper in SpreadJobsTest
		// uses.
		return parse(text).evaluate(7);
	}

	@Test
	public void operatorsByPriorityLeftToRightWithParenthesesAndUnaryMinus() throws Exception {
		leg("A", 1, "A", "STK", 9, 11, 10, 0);
		// With A's last at 10, 10 + 2 * 3 - 4 / 2 = 14, which holds only if * and / bind tighter
		// than + and -.
		assertEquals(14, last("\"A\" + 2 * 3 - 4 / 2"), 1e-9);
		assertEquals(36, last("(\"A\" + 2) * 3"), 1e-9);
		// 10 / 2 / 4 = 1.25 needs division to group left to right; right grouping would give 20.
		assertEquals(1.25, last("\"A\" / 2 / 4"), 1e-9);
		assertEquals(2, last("\"A\" - 4 * 2"), 1e-9);
		assertEquals(13, last("\"A\" - -3"), 1e-9);
		assertEquals(-30, last("-(\"A\" * 3)"), 1e-9);
		// 2 * -10 + 9 = -11: the unary minus applies to the leg before the multiplication.
		assertEquals(-11, last("2 * -\"A\" + 9"), 1e-9);
	}

	@Test
	public void eachPriceOfTheLegsAndTheCloseForOptions() throws Exception {
		leg("IBM", 2, "IBM", "STK", 10, 11, 10.5, 9);
		leg("OPT", 3, "IBM", "OPT", 1, 2, 1.5, 1.2);
		CustomSpread spread = parse("\"IBM\" * 2 - \"OPT\"");
		assertTrue(spread.isResolvable());
		// Bid 2 * 10 - 1 = 19, ask 2 * 11 - 2 = 20, last 2 * 10.5 - 1.2 = 19.80 with the option
		// giving its close 1.2 and not its last 1.5; field -1 gives an empty string.
		assertEquals("19.00", spread.formatValue(4));
		assertEquals("20.00", spread.formatValue(5));
		assertEquals("19.80", spread.formatValue(7));
		assertEquals("", spread.formatValue(-1));
	}

	@Test
	public void aMissingQuoteGivesNoValue() throws Exception {
		leg("IBM", 2, "IBM", "STK", 0, 11, 10.5, 0);
		// A bid of 0 counts as missing, so the bid value is empty, while the last gives -10.5 + 1
		// = -9.50.
		assertEquals("", parse("-\"IBM\" + 1").formatValue(4));
		assertEquals("-9.50", parse("-\"IBM\" + 1").formatValue(7));
	}

	@Test
	public void unresolvableWithAnUnknownLegOrTwoSymbols() throws Exception {
		leg("IBM", 2, "IBM", "STK", 10, 11, 10.5, 0);
		leg("MSFT", 4, "MSFT", "STK", 10, 11, 10.5, 0);
		// Two different symbols make the spread unresolvable, as does a name absent from the map.
		assertFalse(parse("\"IBM\" - \"MSFT\"").isResolvable());
		assertFalse(parse("\"IBM\" - \"NONE\"").isResolvable());
		assertEquals("", parse("\"IBM\" - \"MSFT\"").formatValue(7));
		// An empty formula parses without a fault and has no legs, unlike 1 + 2 below.
		assertTrue(parse("").getContracts().isEmpty());
	}

	/**
	 * Expects parse to throw, then matches the message and the start and end offsets; fail, with
	 * the formula as its text, marks a formula that parsed.
	 */
	private void fault(String text, String message, int start, int end) {
		try {
			parse(text);
			fail(text);
		} catch (ParseException e) {
			assertEquals(text, message, e.getMessage());
			assertEquals(text, start, e.getStart());
			assertEquals(text, end, e.getEnd());
		}
	}

	private static String unexpected(String what) {
		return Language.format("Parser_Unexpected", new String[] { what });
	}

	@Test
	public void faultsWithTheirRanges() {
		fault("\"A\" + \"B", Language.format("Parser_Unfinished_stock", new String[] { "\"B" }), 6, 8);
		fault("\"A\" + \" \"", Language.getString("Parser_Blank_Symbol"), 6, 9);
		fault("\"A\" 2", unexpected("2"), 3, 6);
		fault("\"A\" \"B\"", unexpected("\""), 4, 5);
		// Offsets count characters of the formula: the leading * spans 0 to 1.
		fault("* \"A\"", unexpected("*"), 0, 1);
		fault("\"A\" * )", unexpected(")"), 6, 7);
		fault("2(\"A\")", unexpected("("), 1, 2);
		fault("\"A\" * 2x", Language.format("Parser_Invalid_format", new String[] { "2x" }), 6, 8);
		// Faults found only at the end of the text, such as a dangling operator, an unclosed
		// parenthesis or no leg at all, carry the range 0 to 0.
		fault("\"A\" +", Language.getString("Parser_Uncompleted"), 0, 0);
		fault("(\"A\" + 1", Language.getString("Parser_Missing_LeftParen"), 0, 0);
		fault("1 + 2", Language.getString("Parser_Missing_stock"), 0, 0);
	}
}
