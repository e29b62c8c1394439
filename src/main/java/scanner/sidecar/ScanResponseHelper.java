/*
 * Post-processes a ScanParameterResponse with independent static helpers. One reads the fields
 * configuration, another fills in missing display names and descriptions, a third maps
 * single-column filter values by column id, and a fourth gathers distinct sorts from scan types.
 * normalizeNames changes the response's instruments and locations in place, so later readers of
 * the same response see the filled-in values. buildSorts keeps the first sort for each column id
 * and sort pair and logs a warning for each repeat.
 */
package scanner.sidecar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jutils.Log;

import scanner.Column;
import scanner.Columns;
import scanner.FieldsConfigurationList;
import scanner.Instrument;
import scanner.Location;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScannerListItem;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;

class ScanResponseHelper {
	/**
	 * Matches only names ending in ")". Because the leading ".*" is greedy, the group holds the
	 * text inside the last "(" pair, so "Main (NYSE)" gives "NYSE" and "A (b) (c)" gives "c".
	 */
	private static final Pattern	LABEL_PATTERN	= Pattern.compile( ".*\\((.*)\\)");	//$NON-NLS-1$

	private ScanResponseHelper() {
	}

	/**
	 * Never returns null: a missing defaults object or a missing configuration both fall back to
	 * FieldsConfigurationList.EMPTY.
	 */
	public static FieldsConfigurationList getFieldsConfiguration( final ScanParameterResponse response) {
		if (response.getDefaults() == null) {
			return FieldsConfigurationList.EMPTY;
		}

		return response.getDefaults().getFieldsConfiguration() != null ? response.getDefaults().getFieldsConfiguration() : FieldsConfigurationList.EMPTY;
	}

	public static void normalizeNames( final ScanParameterResponse response) {
		if (ScanParameterResponse.isEmpty( response)) {
			return;
		}
		// Every instrument list item must be an Instrument, or the cast fails. Only blank display
		// names are replaced, with the plain instrument name.
		for( final ScannerListItem listItem : response.getInstruments()) {
			final Instrument instrument = (Instrument) listItem;
			if( Log.isEmpty( instrument.getDisplayName())) {
				instrument.setDisplayName( instrumentName(instrument));
			}
		}

		final LocationTree locationTree = response.getLocationTree();
		locationTree.prepare();
		for( final Location location : locationTree.getLocations()) {
			// A location with a blank code has its name replaced by the parenthesised label, for
			// example "Main (NYSE)" becomes "NYSE".
			if( Log.isEmpty( location.getCode())) {
				location.setName( extractLocationLabel(location));
			}

			// This runs after the name step, so a blank description takes the already extracted
			// label.
			if( Log.isEmpty( location.getDescription())) {
				location.setDescription( location.getName());
			}
		}

	}

	/**
	 * Returns a raw map from column id to filter value. Only filters with a value and exactly one
	 * column with a positive id are included. A later filter on the same id overwrites an earlier
	 * one.
	 */
	public static Map filtersByColumn( final ScanParameterResponse response) {
		final Map map = new HashMap();
		if (response.getFilters() == null) return map;
		for (final AbstractFilter f : response.getFilters()) {
			if (f.getValue() == null || f.getColumns() == null) continue;
			if (f.getColumns().size() == 1 && ((Column) f.getColumns().get(0)).getId() > 0) {
				map.put(((Column) f.getColumns().get(0)).getId(), f.getValue());
			}
		}
		return map;
	}

	private static String instrumentName( final Instrument instrument) {
		return instrument.getName();
	}

	private static String extractLocationLabel( final Location location) {
		final String value = location.getName();
		final Matcher match = LABEL_PATTERN.matcher(value);

		// A name that does not end in a parenthesised part is returned unchanged.
		if( match.matches()) {
			return match.groupCount() == 1 ? match.group(1) : value;
		}

		return value;
	}

	static ScannerSortList buildSorts( final ScanParameterResponse response) {
		final ScannerSortList sorts = new ScannerSortList();

		if (response.getScanTypes() == null) return sorts;
		for (final ScannerListItem item : response.getAllScanTypes()) {
			final ScanType st = (ScanType) item;
			final Columns cols = st.getColumns();
			// Scan types are skipped when they have no columns, a zero column id, or a blank sort
			// text.
			if (cols == null || cols.getColId() == 0 || !Log.hasText( cols.getSort())) continue;
			// A pair of column id and sort that is already listed is only logged, so the first
			// scan type's entry wins.
			if (sorts.contains( cols.getColId(), cols.getSort())) {
				Log.warn( cols.getColId() + " colId is duplicated in " + st.getName()); //$NON-NLS-1$
			} else {
				sorts.add( new ScannerSort( cols.getColId(), cols.getSort(), st.getName()));
			}
		}
		return sorts;
	}
}
