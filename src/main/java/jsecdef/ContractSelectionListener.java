package jsecdef;

import jclient.SecDefRequest;
import jclient.SecDefStatus;

/**
 * Takes the contract definitions that a contract menu's user picked.
 */
public interface ContractSelectionListener {
	void showAttachedOrders(SecDefRequest request, DefinitionList entries, SecDefStatus status);
}
