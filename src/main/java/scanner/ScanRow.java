package scanner;

import java.util.HashMap;
import java.util.Map;

import jclient.LayoutRow;

/**
 * A row of scan results: the contract and its values by column id. On the wire it is
 * conid|symbol|description|colId=value;...
 */
public class ScanRow extends LayoutRow {

	private final int conid;
	private final String symbol, description;
	private final Map<Integer, Double> values = new HashMap<>();

	public ScanRow(String field) {
		super(null);
		String[] f = field.split("\\|", -1);
		conid = Integer.parseInt(f[0]);
		symbol = f[1];
		description = f[2];
		for (String v : f[3].split(";")) {
			if (!v.isEmpty()) {
				values.put(Integer.valueOf(v.substring(0, v.indexOf('='))), Double.valueOf(v.substring(v.indexOf('=') + 1)));
			}
		}
	}

	public static String format(int conid, String symbol, String description, Map<Integer, Double> values) {
		StringBuilder sb = new StringBuilder().append(conid).append('|').append(symbol).append('|').append(description).append('|');
		values.forEach((id, v) -> sb.append(id).append('=').append(v).append(';'));
		return sb.toString();
	}

	public int getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getDescription() {
		return description;
	}

	/** The value of the column, or null. */
	public Double get(int colId) {
		return values.get(colId);
	}
}
