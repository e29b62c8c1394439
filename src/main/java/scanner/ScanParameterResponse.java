package scanner;

import java.util.ArrayList;
import java.util.List;

import jfix.FixConstants;
import jfix.FixMessage;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.ui.FieldNames;

/**
 * The scanner parameters: instruments, locations, scan types, result columns with their
 * metrics, filters and defaults. Both ends read them from the lines of the parameters file, sent
 * one a SCAN_PARAM field; "-" is no value, the name comes last.
 */
public class ScanParameterResponse {

	private final List<ScannerListItem> instruments = new ArrayList<>();
	private final LocationTree locationTree = new LocationTree();
	private final List<ScannerListItem> scanTypes = new ArrayList<>();
	private final Columns columns = new Columns();
	private final List<AbstractFilter> filters = new ArrayList<>();
	private ScanDefaults defaults;
	private final List<String> lines = new ArrayList<>();

	public static ScanParameterResponse parse(List<String> lines) {
		ScanParameterResponse r = new ScanParameterResponse();
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			r.lines.add(line);
			// The split keeps at most 8 fields. Names that may contain spaces come from rest,
			// which re-splits the untouched line; for example "instrument STK US Stocks" gives
			// rest(line, 2) = "US Stocks".
			String[] f = line.trim().split("\\s+", 8);
			for (int i = 0; i < f.length; i++) {
				// "-" becomes the empty string, so the isEmpty checks below read it as no value.
				f[i] = "-".equals(f[i]) ? "" : f[i];
			}
			// A line whose first word matches no case is still kept in lines but adds nothing
			// else.
			switch (f[0]) {
			case "instrument":
				r.instruments.add(new Instrument(f[1], rest(line, 2)));
				break;
			case "location":
				r.locationTree.add(new Location(f[1], f[2], f[3], f[4], rest(line, 5)));
				break;
			case "scantype":
				// The scantype fields are code, sort column id, sort direction, and then the name
				// from the fifth word on.
				r.scanTypes.add(new ScanType(f[1], rest(line, 4), Integer.parseInt(f[2]), f[3]));
				break;
			case "column":
				Metric m = null;
				// A Metric is made only when field 2, the minimum, is given, and its code is the
				// column id.
				if (!f[2].isEmpty()) {
					m = new Metric();
					m.setCode(f[1]);
					m.setMin(f[2]);
					m.setMax(f[3]);
				}
				r.columns.add(new Column(Integer.parseInt(f[1]), rest(line, 5), m,
						f[4].isEmpty() ? null : MetricRange.valueOf(f[4])));
				break;
			case "filter":
				String name = rest(line, 7);
				// findById returns null if no earlier column line has this id, and the filter then
				// has an empty column list.
				Column c = r.columns.findById(Integer.parseInt(f[3]));
				AbstractNumberField field = new AbstractNumberField(f[4], f[5]);
				String value = f[6].isEmpty() ? null : f[6];
				// Only the type word "RANGE" builds a RangeFilter, and any other word builds a
				// SimpleFilter. The key and name also go into the static FieldNames registry.
				r.filters.add("RANGE".equals(f[1]) ? new RangeFilter(f[2], name, c, field, value) : new SimpleFilter(f[2], name, c, field, value));
				FieldNames.register(f[2], name);
				break;
			case "defaults":
				FieldsConfigurationList ids = new FieldsConfigurationList();
				// Field 1 holds comma-separated ids, so "1,5,9" becomes [1, 5, 9]. A later
				// defaults line replaces an earlier one.
				for (String id : f[1].split(",")) {
					ids.add(Integer.valueOf(id));
				}
				r.defaults = new ScanDefaults(ids);
				break;
			}
		}
		return r;
	}

	/** The text after the first n fields; none for "-". */
	private static String rest(String line, int n) {
		String[] p = line.trim().split("\\s+", n + 1);
		// With limit n + 1 the last part is the untouched rest of the line. If there are too few
		// words, or the rest is exactly "-", the result is "".
		return p.length <= n || p[n].equals("-") ? "" : p[n];
	}

	public static ScanParameterResponse parse(FixMessage msg) {
		return parse(msg.getAll(FixConstants.SCAN_PARAM));
	}

	public FixMessage toFix() {
		FixMessage msg = new FixMessage(FixConstants.SCANNER_PARAMS);
		lines.forEach(l -> msg.set(FixConstants.SCAN_PARAM, l));
		return msg;
	}

	public static boolean isEmpty(ScanParameterResponse r) {
		// Null, or a list with only blank and comment lines, counts as empty.
		return r == null || r.lines.isEmpty();
	}

	public List<ScannerListItem> getInstruments() {
		return instruments;
	}

	public LocationTree getLocationTree() {
		return locationTree;
	}

	/** The scan types; all of them, as there are no others. */
	public List<ScannerListItem> getScanTypes() {
		return scanTypes;
	}

	public List<ScannerListItem> getAllScanTypes() {
		return scanTypes;
	}

	public Columns getColumns() {
		return columns;
	}

	public List<AbstractFilter> getFilters() {
		return filters;
	}

	public ScanDefaults getDefaults() {
		return defaults;
	}

	/**
	 * This is a linear match on the code; the first match wins, and null is returned when there is
	 * none.
	 */
	public ScannerListItem find(List<ScannerListItem> items, String name) {
		for (ScannerListItem i : items) {
			if (i.getName().equals(name)) {
				return i;
			}
		}
		return null;
	}
}
