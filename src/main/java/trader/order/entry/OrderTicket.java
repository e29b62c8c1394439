package trader.order.entry;

/**
 * The order ticket window; a cancel from it is named after it.
 */
public class OrderTicket extends javax.swing.JPanel {
}
