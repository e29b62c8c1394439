package hmdscore.delayed;

import feature.mdbuttons.ButtonBar;

import hmdscore.xml.Query;
import hmdscore.xml.QueryError;

/**
 * Gets the answer to a query: with pleaseWait, the user has no live data and the query is to be
 * asked again for delayed data.
 */
public interface DelayedQueryListener {
	void onQueryResult(Query q, QueryError qe, boolean pleaseWait);

	void onQueryComplete(Query q, QueryError qe);

	/** The buttons of the query, busy while it runs. */
	ButtonBar getButtonBar();
}
