/*
 * Holds the program's single context: its settings, its connection handler and the services built
 * on that handler, and the main window. The first call to login creates the handler and registers
 * listeners for logon, logout, security definitions and market data. It also builds the order,
 * position and query services on the handler's session handler, so these services are null until
 * that first call. A logon sends the account to the session and then, on the Swing event thread,
 * switches the UI to the connected state and notifies the readiness listeners.
 */
package jclient;

import java.awt.Font;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import hmdscore.delayed.QueryService;

import ji18n.Language;

import jfix.FixConstants;
import jfix.FixMessage;

import jsetting.Settings;

import jutils.SessionInfo;

import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginClient;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.SessionHandler;

/**
 * The one context of the program: its settings, its connection to the server
 * and the services that talk to it, and the main window.
 */
public class AppContext {

	/**
	 * Set by the constructor, so the most recently constructed context is the one that every
	 * static accessor returns.
	 */
	private static AppContext instance;

	private final Settings settings;
	private ConnectionHandler handler;
	private MainWin mainFrame;
	private final ContractService contractService = new ContractService();
	private final ContractFactory contractFactory = new ContractFactory();
	private final RequestRegistry requestRegistry;
	private final SessionData sessionData = new SessionData(this);

	public AppContext(Settings settings) {
		this.settings = settings;
		instance = this;
		requestRegistry = new RequestRegistry(this);
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static AppContext instance() {
		return instance;
	}

	public Settings getSettings() {
		return settings;
	}

	public MainWin getMainFrame() {
		return mainFrame;
	}

	void setMainFrame(MainWin frame) {
		mainFrame = frame;
	}

	public ConnectionHandler getConnectionHandler() {
		return handler;
	}

	public ClientConnection getConnection() {
		return handler == null ? null : handler.getConnection();
	}

	public SessionHandler getSessionHandler() {
		// Dereferences handler, so this method needs a login call to have run first.
		return handler.getSessionHandler();
	}

	/** Logs in with the user name and password of the welcome screen. */
	public void login(String user, String password) {
		LoginClient params = new LoginClient(user, password);
		// The handler and its listeners are created only once. A second login reuses them and
		// reconnects, so no listener is registered twice.
		if (handler == null) {
			handler = new ConnectionHandler(params, new ConnectionConfig(settings));
			handler.getSessionHandler().addListener(FixConstants.LOGON, this::onLogon);
			handler.getSessionHandler().addListener(FixConstants.LOGOUT, this::onLogout);
			orderManager = new OrderManager(handler.getSessionHandler());
			handler.getSessionHandler().addListener(FixConstants.SECDEF_RESPONSE, contractService::onResponse);
			handler.getSessionHandler().addListener(FixConstants.MARKET_DATA, contractFactory::onQuote);
			positionManager = new PositionRequestManager(handler.getSessionHandler());
			queryService = new QueryService(handler.getSessionHandler());
		}
		// Runs on every login, whether the handler is new or reused.
		handler.connect(params);
	}

	/**
	 * The account id is stored at once. The UI steps are posted to the event thread in this order:
	 * the handler leaves its interactive mode and takes the main window as its parent, then the
	 * welcome screen closes and the main window shows as connected. Quotes are then resubscribed
	 * and spreads resolved before the readiness listeners run.
	 */
	private void onLogon(FixMessage msg) {
		SessionInfo.getInstance().setId(msg.get(FixConstants.ACCOUNT));
		SwingUtilities.invokeLater(() -> {
			handler.onLoggedIn(mainFrame);
			WelcomeScreen.close();
			mainFrame.setConnected(true, handler.getLoginParams().getSenderId());
			mainFrame.setVisible(true);
			contractFactory.resubscribe();
			mainFrame.getQuotePage().getRows().resolveSpreads();
			ready(new ReadinessContext(orderManager.getAccount()));
		});
	}

	/**
	 * A logout while the main window is visible marks it as disconnected. If the main window was
	 * never shown, the server's text is shown as an error on the welcome screen.
	 */
	private void onLogout(FixMessage msg) {
		SwingUtilities.invokeLater(() -> {
			if (mainFrame.isVisible()) {
				mainFrame.setConnected(false, handler.getLoginParams().getSenderId());
			} else {
				WelcomeScreen.showError(msg.get(FixConstants.TEXT));
			}
		});
	}

	public ContractService getContractService() {
		return contractService;
	}

	public ContractFactory getContractFactory() {
		return contractFactory;
	}

	/** Looks contracts up by contract id and exchange. */
	public RequestRegistry quoteService() {
		return requestRegistry;
	}

	public SessionData getSessionData() {
		return sessionData;
	}

	public Settings getContractSettings() {
		return settings;
	}

	/** Logs out and ends the program. */
	public void exit() {
		if (handler != null) {
			handler.close();
		}
		// Ends the JVM even when no handler was ever created.
		System.exit(0);
	}

	private OrderManager orderManager;
	private final TableManager tableManager = new TableManager();
	/**
	 * Read from the global settings' order.alarms entry when the context is constructed.
	 */
	private final jsetting.ArAlarms alarms = new jsetting.ArAlarms(Settings.getInstance().get("order.alarms"));

	public static AppContext current() {
		return instance;
	}

	public OrderManager getOrderServices() {
		return orderManager;
	}

	public OrderManager orders() {
		return orderManager;
	}

	public void process(jfix.OrderKey key) {
		orderManager.process(key);
	}

	public TableManager getTableManager() {
		return tableManager;
	}

	public jaccount.models.Account baseAccount() {
		return orderManager.getAccount();
	}

	/** The session, whose settings hold the saved alarms. */
	public AppContext session() {
		return this;
	}

	public AppContext settings() {
		return this;
	}

	public jsetting.ArAlarms alarms() {
		return alarms;
	}

	/** The window the user works in. */
	public static java.awt.Window getActiveDialog() {
		return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	public java.awt.Font getDefaultFont() {
		return getAppFont();
	}

	private final FontManager fontManager = new FontManager();
	private final AccessLevelOwner accessLevel = new AccessLevelOwner();
	private final List<ReadinessListener> readinessListeners = new CopyOnWriteArrayList<>();
	private ContractFilter contractFilter;
	private PositionRequestManager positionManager;
	private QueryService queryService;

	public MainWin frame() {
		return mainFrame;
	}

	public String getDialogTitle() {
		return Language.getString("Main_title");
	}

	public ContractFilter getContractFilter() {
		return contractFilter;
	}

	void setContractFilter(ContractFilter filter) {
		contractFilter = filter;
	}

	/** The page that an import goes into. */
	public CustomTableRow getSelectedRow() {
		// Needs setContractFilter to have run first.
		return contractFilter.getSelected();
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public Font getAppFont() {
		return fontManager.getFont();
	}

	/** The look and feel's defaults: their fonts. */
	public AppContext getUiDefaultsManager() {
		return this;
	}

	/** Makes the font that of every kind of component, and lays the windows out again with it. */
	public void applyFont(Font font) {
		// The keys are copied to an array before the loop, so the map can be changed while it is
		// walked. Every look-and-feel key whose name ends in ".font" gets the new font, wrapped as
		// a FontUIResource.
		for (Object key : UIManager.getLookAndFeelDefaults().keySet().toArray()) {
			if (key.toString().endsWith(".font")) {
				UIManager.put(key, new FontUIResource(font));
			}
		}
		Log.invokeLater(new AppRefreshTask(this));
	}

	/**
	 * Re-applies the UI defaults to every open window, so a font change reaches components that
	 * were already built.
	 */
	void refresh() {
		for (Window w : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(w);
		}
	}

	public AccessLevelOwner getAccessLevel() {
		return accessLevel;
	}

	public PositionRequestManager getPositionManager() {
		return positionManager;
	}

	public QueryService getQueryService() {
		return queryService;
	}

	public void addReadinessListener(ReadinessListener listener) {
		readinessListeners.add(listener);
	}

	public void removeReadinessListener(ReadinessListener listener) {
		readinessListeners.remove(listener);
	}

	/**
	 * Only listeners whose accept returns true for this account get onReady. The copy-on-write
	 * list lets a listener remove itself during the loop.
	 */
	private void ready(ReadinessContext context) {
		for (ReadinessListener l : readinessListeners) {
			if (l.accept(context)) {
				l.onReady();
			}
		}
	}

	private scanner.sidecar.ScannerManager scannerManager;

	public scanner.sidecar.ScannerManager getScannerManager() {
		// Created on first use from the session handler, so the first call needs the handler to
		// exist.
		if (scannerManager == null) {
			scannerManager = new scanner.sidecar.ScannerManager(getSessionHandler());
		}
		return scannerManager;
	}

	/** Whether values show their units (M for millions). */
	public boolean showsUnits() {
		return settings.getBoolean("scanner.units");
	}

	public java.awt.Font getBaseFont() {
		return getAppFont();
	}
}
