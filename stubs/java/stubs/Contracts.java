/*
 * Stand-in for the contract-definition server: the contracts of stubs/contracts.txt, looked up
 * by the fields of a request (symbol, exact or as a prefix, type, exchange, listing exchange,
 * currency, underlying, expiry, strike, right) or by contract id and exchange.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfix.FixConstants;
import jfix.FixMessage;

import jsecdef.SecurityDefinition;

public class Contracts {

	/** A line of the data file. */
	static class Contract {
		final int conid;
		final String symbol, type, currency, listing, expiry, right, underlying, tick, cusip, hours, description;
		final List<String> exchanges;
		final String strike;
		final double price;

		Contract(String line) {
			String[] f = line.trim().split("\\s+", 15);
			for (int i = 0; i < f.length; i++) {
				f[i] = "-".equals(f[i]) ? "" : f[i];
			}
			conid = Integer.parseInt(f[0]);
			symbol = f[1];
			type = f[2];
			currency = f[3];
			exchanges = Arrays.asList(f[4].split(","));
			listing = f[5];
			expiry = f[6];
			strike = f[7];
			right = f[8];
			underlying = f[9];
			tick = f[10];
			price = Double.parseDouble(f[11]);
			cusip = f[12];
			hours = f[13];
			description = f[14];
		}

		boolean matches(FixMessage m) {
			String sym = m.get(FixConstants.CONTRACT_SYMBOL);
			return (sym == null || ("Y".equals(m.get(FixConstants.EXACT_MATCH)) ? symbol.equals(sym) : symbol.startsWith(sym)))
					&& (m.get(FixConstants.CONTRACT_ID) == null || m.getInt(FixConstants.CONTRACT_ID) == conid)
					&& is(m.get(FixConstants.CONTRACT_TYPE), type) && is(m.get(FixConstants.CONTRACT_CURRENCY), currency)
					&& (m.get(FixConstants.CONTRACT_EXCHANGE) == null || exchanges.contains(m.get(FixConstants.CONTRACT_EXCHANGE)))
					&& is(m.get(FixConstants.LISTING_EXCHANGE), listing) && is(m.get(FixConstants.UNDERLYING_ID), underlying)
					&& (m.get(FixConstants.CONTRACT_EXPIRY) == null || expiry.startsWith(m.get(FixConstants.CONTRACT_EXPIRY)))
					&& (m.get(FixConstants.CONTRACT_STRIKE) == null
							|| !strike.isEmpty() && Double.parseDouble(strike) == m.getDouble(FixConstants.CONTRACT_STRIKE))
					&& is(m.get(FixConstants.CONTRACT_RIGHT), right);
		}

		private static boolean is(String wanted, String value) {
			return wanted == null || wanted.equals(value);
		}

		/** The definition on the exchange; the trading hours of today. */
		SecurityDefinition definition(String exchange, boolean withCusip) {
			String zone = hours.startsWith("TZ=") ? hours.substring(3, hours.indexOf(';')) : "America/New_York";
			String today = LocalDate.now(ZoneId.of(zone)).format(DateTimeFormatter.BASIC_ISO_DATE);
			return new SecurityDefinition(String.valueOf(conid), symbol, type, exchange, listing, currency, expiry,
					strike, right, underlying, tick, hours.replace("TODAY", today), withCusip ? cusip : "", description);
		}
	}

	final List<Contract> contracts = new ArrayList<>();

	Contracts(Path file) throws IOException {
		for (String line : Files.readAllLines(file)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				contracts.add(new Contract(line));
			}
		}
	}

	/** Reads the data file and adds the contract and quote services to the server. */
	static void register(StubServer server) throws IOException {
		Contracts contracts = new Contracts(server.dataDir.resolve("contracts.txt"));
		server.services.put(FixConstants.SECDEF_REQUEST, contracts::request);
		QuoteFeed feed = new QuoteFeed(contracts);
		server.services.put(FixConstants.MARKET_DATA_SUBSCRIBE, feed::subscribe);
		server.services.put(FixConstants.MARKET_DATA_CANCEL, feed::cancel);
		new PositionService(server, contracts, feed);
		new HistogramService(server, feed);
		new ScannerService(server.dataDir, contracts, feed).register(server);
	}

	Contract find(int conid) {
		for (Contract c : contracts) {
			if (c.conid == conid) {
				return c;
			}
		}
		return null;
	}

	/** Answers the definitions of the matching contracts, on the exchange asked for or SMART. */
	private void request(ServerSession session, FixMessage msg) {
		FixMessage answer = new FixMessage(FixConstants.SECDEF_RESPONSE).set(FixConstants.REQUEST_ID, msg.get(FixConstants.REQUEST_ID));
		String exchange = msg.get(FixConstants.CONTRACT_EXCHANGE) == null ? "SMART" : msg.get(FixConstants.CONTRACT_EXCHANGE);
		for (Contract c : contracts) {
			if (c.matches(msg)) {
				c.definition(exchange, "Y".equals(msg.get(FixConstants.WITH_CUSIP))).addTo(answer);
			}
		}
		session.send(answer);
	}
}
