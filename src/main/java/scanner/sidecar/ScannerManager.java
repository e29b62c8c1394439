/*
 * Keeps the client side of the scanner service over one session. Parameter replies go through
 * onParams. It parses and normalizes them, then on the Swing thread stores them, derives the sorts
 * and per-column filters, and serves every consumer queued by getParameters. Scans are registered
 * by subscribe under generated ids in two maps, one for row consumers and one for requests. onData
 * routes each data message's rows to the consumer of its request id, onReady resends every stored
 * request, and cancel drops both entries and tells the server.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ReadinessContext;
import jclient.ReadinessListener;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.jconnection.SessionHandler;

import scanner.FieldsConfigurationList;
import scanner.ScanParameterResponse;
import scanner.ScanRequest;
import scanner.ScanRow;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The client of the scanner service: the scanner parameters, asked for once and post-processed,
 * the sorts they offer per column, and the scans running with their rows, asked for again after
 * each login.
 */
public class ScannerManager implements ReadinessListener {

	private ScanParameterResponse params;
	private ScannerSortList sorts = new ScannerSortList();
	private Map filtersByColumn;
	/**
	 * Consumers waiting for the first parameter reply; the list is emptied once the reply has been
	 * handed to all of them.
	 */
	private final List<Consumer<ScanParameterResponse>> waiting = new ArrayList<>();
	private final Map<String, Consumer<List<ScanRow>>> scans = new ConcurrentHashMap<>();
	private final Map<String, ScanRequest> requests = new ConcurrentHashMap<>();
	/**
	 * Counter behind request ids; the first subscribe yields "scan1", the second "scan2".
	 */
	private int nextId;

	public ScannerManager(SessionHandler session) {
		session.addListener(FixConstants.SCANNER_PARAMS, this::onParams);
		session.addListener(FixConstants.SCANNER_DATA, this::onData);
		AppContext.getInstance().addReadinessListener(this);
	}

	/** Hands the parameters on, once they came. */
	public void getParameters(Consumer<ScanParameterResponse> consumer) {
		if (params != null) {
			consumer.accept(params);
			return;
		}
		waiting.add(consumer);
		// Only the consumer that makes the queue non-empty sends the request, so three calls
		// before the reply send one message and all three get the same parameters.
		if (waiting.size() == 1) {
			AppContext.getInstance().getConnection().send(new FixMessage(FixConstants.SCANNER_PARAMS_REQUEST));
		}
	}

	private void onParams(FixMessage msg) {
		ScanParameterResponse p = ScanParameterResponse.parse(msg);
		ScanResponseHelper.normalizeNames(p);
		// Parsing and name normalization run on whatever thread calls the listener; the fields and
		// the waiting list are changed only inside the Swing task.
		SwingUtilities.invokeLater(() -> {
			params = p;
			sorts = ScanResponseHelper.buildSorts(p);
			filtersByColumn = ScanResponseHelper.filtersByColumn(p);
			waiting.forEach(c -> c.accept(p));
			waiting.clear();
		});
	}

	public FieldsConfigurationList getFieldsConfiguration() {
		// Passes params as it stands, so before the reply arrives the helper gets null.
		return ScanResponseHelper.getFieldsConfiguration(params);
	}

	public Map getFiltersByColumn() {
		return filtersByColumn;
	}

	/** The manager answers the sorts from the parameters it holds. */
	public ScannerManager getSortProvider() {
		return this;
	}

	/**
	 * Only the column id is used. Until parameters arrive, sorts is the empty list from the field
	 * initializer, so the result is empty.
	 */
	public ScannerSortList getAvailableSorts(SidecarScannerTemplate template, jcolumn.Column column) {
		return sorts.forColumn(column.getId());
	}

	String subscribe(ScanRequest request, Consumer<List<ScanRow>> rows) {
		String id = "scan" + ++nextId;
		scans.put(id, rows);
		// The request is kept beside the consumer so onReady can resend it under the same id,
		// which keeps onData's routing by id valid.
		requests.put(id, request);
		AppContext.getInstance().getConnection().send(request.toFix(id));
		return id;
	}

	void cancel(String id) {
		scans.remove(id);
		requests.remove(id);
		AppContext.getInstance().getConnection().send(new FixMessage(FixConstants.SCANNER_CANCEL).set(FixConstants.REQUEST_ID, id));
	}

	@Override
	public boolean accept(ReadinessContext context) {
		return true;
	}

	/** A new server session knows no scan: each running one is asked for again. */
	@Override
	public void onReady() {
		requests.forEach((id, request) -> AppContext.getInstance().getConnection().send(request.toFix(id)));
	}

	@Override
	public boolean isReady() {
		return true;
	}

	private void onData(FixMessage msg) {
		String id = msg.get(FixConstants.REQUEST_ID);
		List<ScanRow> rows = new ArrayList<>();
		// Rows are built before the switch to the Swing thread. The consumer is looked up there,
		// so data for a scan cancelled in between is dropped.
		msg.getAll(FixConstants.SCAN_ROW).forEach(r -> rows.add(new ScanRow(r)));
		SwingUtilities.invokeLater(() -> {
			Consumer<List<ScanRow>> c = scans.get(id);
			if (c != null) {
				c.accept(rows);
			}
		});
	}
}
