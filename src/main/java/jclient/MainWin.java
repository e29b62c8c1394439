/*
 * Builds the main window: a File menu and a Quotes menu whose items open other windows or toggle
 * settings, and tabs for quotes, orders and positions. main makes the AppContext, then on the
 * Swing event thread builds this window, resets a non-default font and opens the welcome screen,
 * whose result goes to the context's login.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.EnumSet;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jsetting.Settings;

import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadDialog;
import feature.diagnostics.DumpCategory;

import obtator.feature.welcome.WelcomeScreen;

import trader.exercise.ExerciseWindow;
import trader.rebalance.portfolio.PortfolioPanel;

/**
 * The main window, and the start of the program: it reads the settings,
 * creates the AppContext and logs in through the welcome screen.
 */
public class MainWin extends JFrame {

	private final AppContext context;
	private final QuotePage quotePage = new QuotePage();
	private final OrdersPage ordersPage = new OrdersPage();
	private final JTabbedPane tabs = new JTabbedPane();

	public MainWin(AppContext context) {
		super(Language.getString("Main_title"));
		this.context = context;
		setName("MainWin");
		// Closing does nothing by itself; the listener routes it through context.exit, as the Exit
		// item does.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				context.exit();
			}
		});
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(Language.getString("File"));
		JMenuItem exit = new JMenuItem(Language.getString("Exit"));
		exit.addActionListener(e -> context.exit());
		// exercise window
		JMenuItem exercise = new JMenuItem(Language.getString("Exercise"));
		exercise.setName("Exercise");
		exercise.addActionListener(e -> new ExerciseWindow().setVisible(true));
		file.add(exercise);
		// import, fonts, diagnostics
		file.add(item("Import_contracts", "importContracts", () -> {
			// The panel is made with a null argument, and its dialog exists only after
			// createDialog, so that call must come before importPanel is shown.
			ImportContractsPanel importer = new ImportContractsPanel(null);
			importer.createDialog();
			importer.importPanel.setVisible(true);
		}));
		file.add(item("Rebalance_portfolio", "rebalance", () -> {
			JFrame rebalance = new JFrame(Language.getString("Rebalance"));
			rebalance.add(new PortfolioPanel());
			rebalance.pack();
			rebalance.setLocationRelativeTo(this);
			rebalance.setVisible(true);
		}));
		file.add(item("Font", "font", () -> new FontDialog(this, context.getFontManager()).setVisible(true)));
		file.add(item("Dump_diagnostics", "dump", this::dump));
		file.add(exit);
		bar.add(file);
		// a menu of new spreads and the CUSIP option
		JMenu quotes = new JMenu(Language.getString("Quotes"));
		JMenuItem newSpread = new JMenuItem(Language.getString("New_custom_spread"));
		newSpread.setName("newSpread");
		// The dialog is given the quote rows' addSpread as the place a finished spread goes.
		newSpread.addActionListener(e -> new CustomSpreadDialog(this, new CustomSpread(), quotePage.getRows()::addSpread).setVisible(true));
		JCheckBoxMenuItem cusip = new JCheckBoxMenuItem(Language.getString("Show_CUSIP"), context.getSettings().getBoolean("CUSIP"));
		cusip.setName("cusip");
		cusip.addActionListener(e -> {
			// Stored as the text true or false and saved at once.
			context.getSettings().set("CUSIP", String.valueOf(cusip.isSelected()));
			context.getSettings().save();
		});
		quotes.add(newSpread);
		quotes.add(cusip);
		// histogram, header lines, fundamentals
		quotes.add(item("Histogram", "histogramMenu", () -> {
			int row = quotePage.getRows().getTable().getSelectedRow();
			// Nothing opens unless a row is selected and its contract is not empty; the
			// histogram's picker gets all records of the quote rows.
			if (row >= 0 && !OrderRecord.isEmpty(quotePage.getRows().getRow(row).getContract())) {
				new HistogramOwner(quotePage.getRows().getRecords(), quotePage.getRows().getRow(row).getContract()).setVisible(true);
			}
		}));
		JCheckBoxMenuItem overlines = new TableHost(quotePage.getRows().getTable()).createToggle(Language.getString("Header_lines"));
		overlines.setName("headerLines");
		quotes.add(overlines);
		JCheckBoxMenuItem fundamentals = new JCheckBoxMenuItem(Language.getString("Show_fundamentals"), context.getSettings().getBoolean("REUTERS_FUNDAMENTALS"));
		fundamentals.setName("fundamentalsMenu");
		// This item only sets the setting; save is not called here.
		fundamentals.addActionListener(e -> context.getSettings().set("REUTERS_FUNDAMENTALS", String.valueOf(fundamentals.isSelected())));
		quotes.add(fundamentals);

		// the scanner, in its sidecar beside the quote page
		JMenuItem scannerItem = new JMenuItem(Language.getString("Scanner"));
		scannerItem.setName("scanner");
		scannerItem.addActionListener(e -> {
			// The quote tab is brought forward first, since the scanner opens beside the quote
			// page.
			tabs.setSelectedComponent(quotePage);
			scanner.sidecar.vehicle.ScannerWindow.open(quotePage);
		});
		quotes.add(scannerItem);
		bar.add(quotes);
		tabs.setName("tabs");
		tabs.addTab(Language.getString("Quotes"), quotePage);
		tabs.addTab(Language.getString("Orders"), ordersPage);
		// positions, and the pages of imports
		tabs.addTab(Language.getString("Positions"), new PositionsView());
		// Made after the three tabs are added, so the filter receives the filled pane;
		// ImportRecord reaches it through the context to create pages.
		context.setContractFilter(new ContractFilter(tabs, quotePage));
		add(tabs);
		setJMenuBar(bar);
		setSize(900, 600);
		setLocationRelativeTo(null);
	}

	/** Shows in the title who is logged in, and whether the connection stands. */
	void setConnected(boolean connected, String user) {
		// For example, when disconnected the title is the localized main title, " - ", the user, "
		// - " and the localized Disconnected text.
		setTitle(Language.getString("Main_title") + " - " + user
				+ (connected ? "" : " - " + Language.getString("Disconnected")));
	}

	public QuotePage getQuotePage() {
		return quotePage;
	}

	/** A new order on a contract of the quote page, edited on the orders page. */
	void newOrder(OrderRecord contract, char side) {
		tabs.setSelectedComponent(ordersPage);
		// Fields come from the contract, with quantity fixed at 1; the exchange is the trading
		// exchange of the contract and exchange pair, not the listing one.
		ordersPage.newOrder(contract.getSymbol(), contract.getSecType().code(), contract.getConidExchangePair().getExchange(),
				contract.getCurrency(), 1, side);
	}

	public static void main(String[] args) {
		AppContext context = new AppContext(Settings.getInstance());
		SwingUtilities.invokeLater(() -> {
			// The main frame is set on the context before the font reset and the welcome screen.
			context.setMainFrame(new MainWin(context));
			if (!context.getFontManager().isDefaultFont()) {
				context.getFontManager().resetFont();
			}
			WelcomeScreen.open(context::login);
		});
	}

	private static JMenuItem item(String key, String name, Runnable action) {
		JMenuItem item = new JMenuItem(Language.getString(key));
		// The name lets the item be found by component name, apart from its localized text.
		item.setName(name);
		item.addActionListener(e -> action.run());
		return item;
	}

	/** Writes the diagnostics dump of the categories of the settings to the dump file. */
	private void dump() {
		EnumSet<DumpCategory> categories = EnumSet.noneOf(DumpCategory.class);
		for (String c : context.getSettings().get("dump.categories").split(",")) {
			// Each comma-separated name, trimmed, must match a DumpCategory constant, or valueOf
			// throws IllegalArgumentException, which the catch below does not take.
			categories.add(DumpCategory.valueOf(c.trim()));
		}
		// A leading ~ becomes the user.home property, so ~/dump.txt lands in the home directory.
		String file = context.getSettings().get("dump.file").replaceFirst("^~", System.getProperty("user.home"));
		try {
			DumpWriter.dump(categories, Paths.get(file));
			Log.showMessage(this, Language.format("Dump_written", new Object[] { file }), getTitle());
		} catch (IOException e) {
			Log.showMessage(this, e.toString(), getTitle());
		}
	}
}
