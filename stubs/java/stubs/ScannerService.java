/*
 * Stand-in for the market scanner server: the scanner parameters of stubs/scanner.txt, and scans
 * of the contracts of stubs/contracts.txt by the request's instrument (contract type), location
 * (exchanges) and filter, with the quote feed's prices, sorted by the column chosen or the scan
 * type's; the rows again every second while the scan is subscribed.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jfix.FixConstants;
import jfix.FixMessage;

import scanner.Columns;
import scanner.ScanParameterResponse;
import scanner.ScanRow;
import scanner.ScanType;
import scanner.filter.AbstractFilter;

class ScannerService {

	private final ScanParameterResponse params;
	private final Contracts contracts;
	private final QuoteFeed feed;
	/** The scans of each session, by request id. */
	private final Map<ServerSession, Map<String, FixMessage>> scans = new ConcurrentHashMap<>();

	ScannerService(Path dataDir, Contracts contracts, QuoteFeed feed) throws IOException {
		params = ScanParameterResponse.parse(Files.readAllLines(dataDir.resolve("scanner.txt")));
		this.contracts = contracts;
		this.feed = feed;
		new Timer("ScannerService", true).schedule(new TimerTask() {
			@Override
			public void run() {
				scans.keySet().removeIf(s -> !s.isLoggedIn());
				scans.forEach((session, requests) -> requests.values().forEach(r -> send(session, r)));
			}
		}, 1000, 1000);
	}

	void register(StubServer server) {
		server.services.put(FixConstants.SCANNER_PARAMS_REQUEST, (session, msg) -> session.send(params.toFix()));
		server.services.put(FixConstants.SCANNER_SUBSCRIBE, (session, msg) -> {
			scans.computeIfAbsent(session, s -> new ConcurrentHashMap<>()).put(msg.get(FixConstants.REQUEST_ID), msg);
			send(session, msg);
		});
		server.services.put(FixConstants.SCANNER_CANCEL, (session, msg) -> {
			Map<String, FixMessage> requests = scans.get(session);
			if (requests != null) {
				requests.remove(msg.get(FixConstants.REQUEST_ID));
			}
		});
	}

	private void send(ServerSession session, FixMessage request) {
		FixMessage answer = new FixMessage(FixConstants.SCANNER_DATA).set(FixConstants.REQUEST_ID, request.get(FixConstants.REQUEST_ID));
		try {
			scan(request).forEach(row -> answer.set(FixConstants.SCAN_ROW, row));
		} catch (RuntimeException e) {
			StubServer.log("unreadable scan " + request + ": " + e);
			return;
		}
		session.send(answer);
	}

	/** The rows of the contracts that pass the request, in its order. */
	List<String> scan(FixMessage request) {
		List<String> exchanges = request.getAll(FixConstants.SCAN_LOCATION);
		List<Contracts.Contract> found = new ArrayList<>();
		Map<Contracts.Contract, Map<Integer, Double>> values = new HashMap<>();
		CONTRACTS: for (Contracts.Contract c : contracts.contracts) {
			if (!c.type.equals(request.get(FixConstants.SCAN_INSTRUMENT)) || !exchanges.isEmpty() && Collections.disjoint(exchanges, c.exchanges)) {
				continue;
			}
			double last = feed.last(c);
			Map<Integer, Double> v = new HashMap<>();
			v.put(6, last);
			v.put(7, Math.round((last - c.price) / c.price * 10000) / 100.0);
			v.put(8, Math.round(last / c.price * 10000) / 10000.0);
			for (String f : request.getAll(FixConstants.SCAN_FILTER)) {
				String key = f.substring(0, f.indexOf('='));
				double limit;
				try {
					limit = Double.parseDouble(f.substring(f.indexOf('=') + 1));
				} catch (NumberFormatException e) {
					continue; // a value that is not a number filters nothing
				}
				Double x = v.get(columnOf(key));
				if (x == null || key.endsWith("Above") && x < limit || key.endsWith("Below") && x > limit) {
					continue CONTRACTS;
				}
			}
			found.add(c);
			values.put(c, v);
		}
		int colId = request.getInt(FixConstants.SCAN_SORT_COLUMN);
		String sort = request.get(FixConstants.SCAN_SORT);
		if (colId == 0) {
			Columns type = ((ScanType) params.find(params.getScanTypes(), request.get(FixConstants.SCAN_TYPE))).getColumns();
			colId = type.getColId();
			sort = type.getSort();
		}
		int col = colId;
		Comparator<Contracts.Contract> order = Comparator.comparing(c -> values.get(c).get(col));
		found.sort("DESC".equals(sort) ? order.reversed() : order);
		List<String> rows = new ArrayList<>();
		for (Contracts.Contract c : found) {
			rows.add(ScanRow.format(c.conid, c.symbol, c.description, values.get(c)));
		}
		return rows;
	}

	private int columnOf(String key) {
		for (AbstractFilter f : params.getFilters()) {
			if (Arrays.asList(f.getKeys()).contains(key)) {
				return ((scanner.Column) f.getColumns().get(0)).getId();
			}
		}
		return 0;
	}
}
