package jsecdef;

import jclient.SelectionOptions;
import jclient.SelectionSource;

/**
 * Receives the contract definitions that the user picked.
 */
public interface DefinitionSelectionListener {

	void onSelected(SelectionSource source, DefinitionList definitions, SelectionOptions options);
}
