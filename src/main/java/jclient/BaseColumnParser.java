/*
 * Imports contracts from comma-separated text files in two formats and runs the parsed
 * ImportRecord objects through their own execute method. importFile reads rebalance lines (DES
 * rows with an optional weight) for a PortfolioPanel and shows a wait cursor meanwhile.
 * importContracts reads the general keyword format, may first create a new page, and binds
 * dataSource to the selected row. Both set the static importing flag first and queue a ResetTask
 * before each return and before rethrowing a read error. Protected hooks such as rowTable and
 * createEntry let subclasses change row lookup and COLUMN handling.
 */
package jclient;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import jaccount.AccountMode;

import jfix.ContractDescription;
import jfix.OptionRight;
import jfix.SecurityType;

import ji18n.Language;

import jsetting.ShowOrderType;

import jutils.Log;

import trader.rebalance.portfolio.PortfolioPanel;

import obtator.jutils.thread.Delayer;

/**
 * Reads an import file into ImportRecord objects and executes only the first one. The rest stay in
 * pendingImports, and each import schedules a ResetTask DELAY_MS later.
 */
public class BaseColumnParser {
	/**
	 * Milliseconds that Delayer waits before running ResetTask, so 3000 gives three seconds.
	 */
	private static final int DELAY_MS = 3000;
	/**
	 * Shared by every instance; markImporting sets it under the class lock and ResetTask clears
	 * it directly.
	 */
	static boolean importing = false;
	protected ImportPanel importPanel;
	/**
	 * Each import replaces this with a fresh iterator, dropping whatever an earlier import left
	 * unexecuted.
	 */
	Iterator pendingImports;
	TableRowModel dataSource;
	private boolean running = false;
	PortfolioPanel portfolioPanel;
	Cursor previousCursor;

	/**
	 * Reads the flag without taking the class lock that markImporting uses.
	 */
	public static boolean isImporting() {
		return importing;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning( boolean running ) {
		this.running = running;
	}

	protected AppContext getMainContext() {
		return AppContext.getInstance();
	}

	public void createImportPanel() {
		this.importPanel = new ImportPanel(this, getMainContext().getMainFrame(), Language.getString("Import_Contracts"));
	}

	/**
	 * Rebalance import: lines that are too short or not DES rows are logged and skipped. A file
	 * with no usable line restores the cursor and still returns true. A read error or a bad
	 * number, e.g. a non-numeric weight raising NumberFormatException, restores the cursor, queues
	 * the reset and propagates.
	 */
	public boolean importFile( String file, PortfolioPanel portfolioPanel ) 
		throws IOException {
		markImporting();
		this.portfolioPanel = portfolioPanel;
		FileInputStream fis = null;
		BufferedReader in = null;
		ArrayList pendings = new ArrayList();
		// Saved before the wait cursor goes on, so it can be restored on read failure, on an empty
		// result, or later by ResetTask.
		previousCursor = portfolioPanel.getView().getCursor();
		portfolioPanel.getView().getContentComponent().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
		try {
			fis = new FileInputStream( file );
			in = new BufferedReader( new InputStreamReader( fis ));
			for( String line = in.readLine(); line != null; line = in.readLine()) {
				ImportRecord i = parseRebalanceLine(line);
				if( i != null ) pendings.add(i);
			}
		} catch( IOException | RuntimeException e ) {
			portfolioPanel.getView().getContentComponent().setCursor( previousCursor );
			scheduleReset();
			throw e;
		} finally {
			if( in != null ) in.close();
			if( fis != null ) fis.close();
		}

		pendingImports = pendings.iterator();
		if( !pendingImports.hasNext()) {
			portfolioPanel.getView().getContentComponent().setCursor( previousCursor );
			scheduleReset();
			return true;
		}
		ImportRecord i = (ImportRecord)pendingImports.next();
		i.execute();

		scheduleReset();
		return true;
	}

	/**
	 * Returns false only when a new page was requested and createPage failed; an empty file still
	 * returns true without executing anything.
	 */
	public boolean importContracts( String file ) 
		throws IOException {
		markImporting();
		ContractFilter cf = getMainContext().getContractFilter();
		// importPanel stays null until createImportPanel or createDialog runs, and then no page is
		// created.
		if( importPanel != null && importPanel.newPage.isSelected()) {
			if( !cf.createPage( importPanel.pageName.getText(), null, null, 6, "Default", false, ShowOrderType.SHOW_ALL_ORDERS, AccountMode.DEFAULT, null, null, false ))
			{
				scheduleReset();
				return false;
			}
		}

		// Goes through rowTable so subclasses can pick the row; with no selection dataSource keeps
		// its earlier value, or null.
		CustomTableRow cr = rowTable();
		if( cr != null ) {
			dataSource = new TableRowModel( cr.getId(), cf.getPageModel( cr.getId()));
		}

		try {
			pendingImports = readImportLines( file ).iterator();
		} catch( IOException | RuntimeException e ) {
			scheduleReset();
			throw e;
		}
		if( pendingImports.hasNext()) {
			ImportRecord i = (ImportRecord)pendingImports.next();
			i.execute();
		}

		scheduleReset();
		return true;
	}

	/**
	 * Each line is trimmed before tokenizing, so a blank line reaches parseTokenLine with a null
	 * identifier and becomes an empty ImportRecord instead of being skipped; only lines that yield
	 * null are dropped. The streams are closed in finally even when parsing throws.
	 */
	public ArrayList readImportLines( String file )
		throws FileNotFoundException, IOException
	{
		BufferedReader in = null;
		FileInputStream fis = null;
		ArrayList pendings = new ArrayList();
		try {
			fis = new FileInputStream( file );
			in = new BufferedReader( new InputStreamReader( fis ));
			for( String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				ImportRecord i = parseCsvLine(line);
				if( i != null ) pendings.add(i);
			}
		} finally {
			if( in != null ) in.close();
			if( fis != null ) fis.close();
		}
		return pendings;
	}

	protected CustomTableRow getSelectedView() {
		return getMainContext().getSelectedRow();
	}

	protected TableRowModel getDataSource() {
		return dataSource;
	}

	/**
	 * Takes the class lock so writes from every instance to the shared flag use the same monitor.
	 */
	private void markImporting() {
		synchronized( BaseColumnParser.class ) {
			importing = true;
		}
	}

	/**
	 * Each call queues its own ResetTask for this instance.
	 */
	private void scheduleReset() {
		Delayer.schedule( DELAY_MS, new ResetTask(this));
	}

	/**
	 * Dispatches on the first comma token. COLUMN lines go to createEntry, lines starting with "#" yield null.
	 * Other unknown lines that are not number=symbol assignments show a message and yield null.
	 */
	protected ImportRecord parseTokenLine( String line, String identifier, StringTokenizer tok ) {
		// A keyword with no following token falls through to parseAssignment; a bare "HED" has no
		// "=", so it ends in the Unknown_Import_type message.
		if( "HED".equals( identifier ) && tok.hasMoreTokens() ) {
			return new ImportRecord(this, "HED", tok.nextToken());
		} else if( "CON".equals( identifier ) && tok.hasMoreTokens() ) {
			// CON,<conid>,<exchange>: the conid must parse as an int, otherwise
			// NumberFormatException reaches importContracts, which queues the reset and rethrows.
			int conid = Integer.parseInt( tok.nextToken().trim());
			String exchange = tok.nextToken().trim();
			return new ImportRecord(this, conid, exchange );
		} else if( "SYM".equals( identifier ) && tok.hasMoreTokens() ) {
			// SYM,<symbol>,<account>[,<destination>]: a missing destination becomes an empty
			// string.
			String symbol = tok.nextToken().trim();
			String account = tok.nextToken().trim();
			String destination = !tok.hasMoreTokens() ? "" : tok.nextToken().trim();
			ContractDescription cd = new ContractDescription();
			applyAccountPath(cd, account);
			cd.setSymbol(symbol);
			cd.setDestinationExchange(destination);
			return new ImportRecord(this, cd );
		} else if( "DES".equals( identifier ) && tok.hasMoreTokens() ) {
			// DES field order: symbol, security type, account, account path, then optional expiry,
			// right, multiplier and destination exchange.
			String symbol = tok.nextToken().trim();
			String secType = tok.nextToken().trim();
			String account = tok.nextToken().trim();
			String acctPath = !tok.hasMoreTokens() ? "" : tok.nextToken().trim();
			ContractDescription cd = new ContractDescription();
			cd.setSymbol( symbol );
			cd.setConid(0);
			cd.setSecType( SecurityType.fromCode( secType ));
			applyAccountPath( cd, account );
			cd.setAccountPath( acctPath );
			if( tok.hasMoreTokens()) {
				String expiry = tok.nextToken().trim();
				if( !expiry.equals("")) cd.setExpiry( Double.parseDouble( expiry ));
			}
			if( tok.hasMoreTokens()) {
				String right = tok.nextToken().trim();
				// Only the first character of the right field is passed on, e.g. "Call" passes
				// 'C'.
				if( !right.equals("")) cd.setRight( OptionRight.fromCode( right.charAt(0)));
			}
			if( tok.hasMoreTokens()) {
				String multipler = tok.nextToken().trim();
				if( !multipler.equals("")) cd.setMultiplier( multipler );
			}
			String destinationExchange = tok.hasMoreTokens() ?
				tok.nextToken().trim() : "";
			cd.setDestinationExchange( destinationExchange );
			return new ImportRecord(this, cd);
		} else if( "BLANK".equals( identifier ) || identifier == null ) {
			return new ImportRecord(this);
		} else if( "PAGE".equals( identifier ) && tok.hasMoreElements()) {
			return new ImportRecord(this, "PAGE", tok.nextToken());
		} else if( "COLUMN".equals( identifier )) {
			// Passes the whole line, the identifier and the tokenizer already past the identifier.
			return createEntry( line, identifier, tok );
		} else if( identifier.startsWith("#")) {
			return null;
		} else {
			// Receives only the first comma token, so "12=IBM,x" is read as "12=IBM".
			ImportRecord i = parseAssignment( identifier );
			if( i == null ) {
				Log.showMessage(getMainContext().getMainFrame(), Language.format("Unknown_Import_type", new String[] { line }), getMainContext().getDialogTitle());
				return null;
			} else {
				return i;
			}
		}
	}

	/**
	 * The line is split on commas only, and the identifier is compared untrimmed, so "HED ,x" does
	 * not match HED.
	 */
	private ImportRecord parseCsvLine( String line ) {
		StringTokenizer tok = new StringTokenizer( line, "," );
		String identifier = tok.hasMoreTokens() ? tok.nextToken() : null;
		return parseTokenLine( line, identifier, tok );
	}

	/**
	 * String.split drops trailing empty fields, so "DES,IBM,STK,U1,,,," gives four fields, and
	 * getField reads every optional column as empty. An absent weight leaves percentWeight at
	 * Double.MAX_VALUE. For example, "DES,IBM,STK,U1/S2,,,,,SMART,25" gives account U1,
	 * sub-account S2, destination SMART and weight 25.
	 */
	private ImportRecord parseRebalanceLine( String line ) {
		line = line.trim();
		if( line.length() == 0 ) {
			return null;
		}
		double percentWeight = Double.MAX_VALUE;
		String[] fields = line.split(",");
		if( fields.length < 4 ) {
			Log.log( "Line too short in the Rebalance Import file: " + line );
			return null;
		} else if( !"DES".equals( fields[0].trim())) {
			Log.log( "Wrong Line type in the Rebalance Import file: " + line );
			return null;
		}
		String symbol = fields[1].trim();
		String secType = fields[2].trim();
		String account = fields[3].trim();
		String acctPath = getField( fields, 4 );
		ContractDescription cd = new ContractDescription();
		cd.setSymbol( symbol );
		cd.setConid(0);
		cd.setSecType( SecurityType.fromCode( secType ));
		applyAccountPath( cd, account );
		cd.setAccountPath( acctPath );
		String expiry = getField( fields, 5 );
		if( expiry.length() > 0 ) cd.setExpiry( Double.parseDouble( expiry ));
		String right = getField( fields, 6 );
		if( right.length() > 0 ) cd.setRight( OptionRight.fromCode( right.charAt( 0 )));
		String multiplier = getField( fields, 7 );
		if( multiplier.length() > 0 ) cd.setMultiplier( multiplier );
		String destinationExchange = getField( fields, 8 );
		if( destinationExchange.length() > 0 ) cd.setDestinationExchange( destinationExchange );
		String weight = getField( fields, 9 );
		if( weight.length() > 0 ) percentWeight = Double.parseDouble( weight );
		return new ImportRecord(this, cd, percentWeight);
	}

	/**
	 * Columns past the end read as empty instead of throwing.
	 */
	private static String getField( String[] fields, int column ) {
		if( fields.length <= column ) return "";
		return fields[column].trim();
	}

	// Parses "<number>=<symbol>" lines; a "\#" prefix marks a header text instead of a symbol
	private ImportRecord parseAssignment( String line ) {
		int i = line.indexOf( "=" );
		// Rejects "=X" (i is 0), "5=" (nothing after "=") and text with no "=".
		if( i <= 0 || i == line.length() - 1 ) {
			return null;
		}
		try {
			// Only checks that the prefix is an int and then discards the number, so "12=IBM"
			// yields a contract for IBM with account SMART.
			Integer.parseInt( line.substring( 0, i ));
		} catch( NumberFormatException e ) {
			return null;
		}
		String symbol = line.substring( i + 1 );
		String customId = null;
		if( symbol.startsWith("\\#")) {
			customId = symbol.substring(2);
		} else {
			ContractDescription cd = new ContractDescription();
			applyAccountPath( cd, "SMART" );
			cd.setSymbol( symbol );
			return new ImportRecord(this, cd);
		}
		// "5=\#Tech" gives a HED record with "Tech"; a bare "5=\#" gives an empty record.
		return customId.length() == 0 ? new ImportRecord(this) : new ImportRecord(this, "HED", customId);
	}

	// Splits "first/second" into its two parts; the second part is null without a slash
	private static void applyAccountPath( ContractDescription cd, String account ) {
		// Only the first slash splits: "U1/S2/X" gives U1 and "S2/X", and "U1/" gives an empty
		// second part.
		int slash = account.indexOf('/');
		String acct1 = slash == -1 ? account : account.substring(0, slash);
		String acct2 = slash == -1 ? null : account.substring(slash + 1);
		cd.setAccount(acct1);
		cd.setSubAccount(acct2);
	}

	// import dialog: the names that ImportContractsPanel overrides
	public void createDialog() {
		createImportPanel();
	}

	protected AppContext host() {
		return getMainContext();
	}

	/**
	 * importContracts uses this row's id to pick the page model that becomes dataSource.
	 */
	protected CustomTableRow rowTable() {
		return getSelectedView();
	}

	protected TableRowModel rowModel() {
		return getDataSource();
	}

	/** A COLUMN line: none here. */
	protected ColumnEntry createEntry( String key, String clazz, StringTokenizer st ) {
		// Returning null makes readImportLines drop every COLUMN line.
		return null;
	}
}
