package jclient;

import java.util.StringTokenizer;

import ji18n.Language;

public class ImportContractsPanel extends BaseColumnParser {

	public ImportContractsPanel(trader.qx.ContractSource source) {
		super();
		this.source = source;
		
	}
	
	/**
	 * Returns an instance of {@link jclient.ColumnEntry} based on the passed parameters.
	 * 
	 * <p>
	 * The following implementations of {@link jclient.ColumnEntry} are supported:</br>
	 * <ul>
	 * <li>{@link jclient.ImportColumnEntry}
	 * </ul>
	 * 
	 * @return the instance of {@link jclient.ColumnEntry}
	 */
	@Override
	protected ColumnEntry createEntry(String key, String clazz, StringTokenizer st) {
		// Only a COLUMN entry with a further token becomes an ImportColumnEntry, built from that
		// token. A COLUMN entry without one, and every other class, falls back to the base parser.
		return "COLUMN".equals(clazz) ?  //$NON-NLS-1$
				st.hasMoreElements() ? new ImportColumnEntry(this, st.nextToken()) : super.createEntry(key, clazz, st) :
				super.createEntry(key, clazz, st);
	}
	
	@Override
	protected CustomTableRow rowTable() {
		// The override table, when set, wins over the base table.
		return (overrideTable != null) ? overrideTable : super.rowTable();
	}
	
	@Override
	protected TableRowModel rowModel() {
		return (overrideModel != null) ? overrideModel : super.rowModel();
	}



	@Override
	public void createDialog() {
		this.importPanel = new ImportContractsDialog(this, this.host().frame(), Language.get("Import_Contracts"),  //$NON-NLS-1$
				false);
	}
	
	private final trader.qx.ContractSource source;
	private CustomTableRow overrideTable;
	private TableRowModel overrideModel;	
	
	
}
