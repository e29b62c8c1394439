package trader.option;

/**
 * The option trader window; a cancel from it is named after it.
 */
public class OptionTrader extends javax.swing.JPanel {
}
