package trader.tab;

/**
 * The panel of a tab of the main window.
 */
public class TabPanel extends TabHost {
}
