package scanner.sidecar;

import java.util.List;
import java.util.function.Consumer;

import scanner.ScanRequest;
import scanner.ScanRow;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The scan of a sidecar: one running at a time, its rows handed on as they come.
 */
public class ScannerSubscription {

	private final ScannerManager manager;
	private final Consumer<List<ScanRow>> rows;
	private ScanRequest request;
	private String id;

	ScannerSubscription(ScannerManager manager, Consumer<List<ScanRow>> rows) {
		this.manager = manager;
		this.rows = rows;
	}

	void subscribe(SidecarScannerTemplate template) {
		cancel();
		request = new ScanRequest(template);
		id = manager.subscribe(request, rows);
	}

	void cancel() {
		if (id != null) {
			manager.cancel(id);
			id = null;
		}
	}

	/** The request of the running scan, with its template. */
	public ScanRequest getSettings() {
		return request;
	}
}
