package scanner;

import jfix.FixConstants;
import jfix.FixMessage;

import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * A scan as the server gets it: the template's instrument, the exchanges of its locations, its
 * scan type and filter, and the sort chosen on a column (of two sorts, the second while the
 * template is reversed); without one, the scan type's sort holds.
 */
public class ScanRequest {

	private final SidecarScannerTemplate template;

	public ScanRequest(SidecarScannerTemplate template) {
		this.template = template;
	}

	public SidecarScannerTemplate getTemplate() {
		return template;
	}

	public FixMessage toFix(String requestId) {
		FixMessage msg = new FixMessage(FixConstants.SCANNER_SUBSCRIBE).set(FixConstants.REQUEST_ID, requestId)
				.set(FixConstants.SCAN_INSTRUMENT, template.getProduct()).set(FixConstants.SCAN_TYPE, template.getScanType());
		template.getExchanges().forEach(e -> msg.set(FixConstants.SCAN_LOCATION, e));
		template.getFilter().getValues().forEach((k, v) -> msg.set(FixConstants.SCAN_FILTER, k + "=" + v));
		for (Column c : template.getColumns()) {
			ScannerSortList sorts = c.getSorts();
			if (!sorts.isEmpty()) {
				msg.set(FixConstants.SCAN_SORT_COLUMN, c.getId());
				msg.set(FixConstants.SCAN_SORT, sorts.get(sorts.size() > 1 && template.isReversed() ? 1 : 0).getSort());
				break;
			}
		}
		return msg;
	}
}
