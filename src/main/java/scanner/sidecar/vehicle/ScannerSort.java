package scanner.sidecar.vehicle;

import java.util.Objects;

/**
 * A sort that a scan type offers: its column, direction ("ASC" or "DESC") and scan type.
 */
public class ScannerSort {

	private final int colId;
	private final String sort;
	private final String scanTypeName;

	public ScannerSort(int colId, String sort, String scanTypeName) {
		this.colId = colId;
		this.sort = sort;
		this.scanTypeName = scanTypeName;
	}

	public int getColId() {
		return colId;
	}

	public String getSort() {
		return sort;
	}

	public String getScanTypeName() {
		return scanTypeName;
	}

	public SortType getType() {
		return SortType.valueOf(sort);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ScannerSort && ((ScannerSort) o).colId == colId && Objects.equals(((ScannerSort) o).sort, sort);
	}

	@Override
	public int hashCode() {
		return colId;
	}
}
