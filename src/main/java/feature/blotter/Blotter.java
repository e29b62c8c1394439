package feature.blotter;

/**
 * The blotter of the day's orders and trades; a cancel from it is named after it.
 */
public class Blotter extends javax.swing.JPanel {
}
