package scanner.sidecar.vehicle;

public enum TemplateChangeEvent$Type {
	NAME, PRODUCT, REGIONS, EXCHANGES, DISPLAY_CHART, COLUMNS, FILTER
}
