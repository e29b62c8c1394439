/*
 * Receives a DataModel each time that model stores a new quote.
 */
package jclient;

public interface DataModelListener {

	void onChanged(DataModel model);
}
