package jsecdef;

/**
 * A contract selection listener of a window.
 */
public interface SecDefListener extends ContractSelectionListener {
}
