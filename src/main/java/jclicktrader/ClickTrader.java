package jclicktrader;

/**
 * The click trader window; a cancel from it is named after it.
 */
public class ClickTrader extends javax.swing.JPanel {
}
