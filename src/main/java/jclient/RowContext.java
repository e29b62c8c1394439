package jclient;

import jtable.basic.RowData;
import jtable.row.RowContainer;

/**
 * The context of a table row: the order it shows.
 */
public abstract class RowContext {
	public abstract int getOrderId();

	// overline: a header row has a line over it; a row on screen listens to the access level
	private final AccessLevelHandler accessLevelHandler = new AccessLevelHandler(this);
	private boolean overline;
	boolean overlineChanged;

	RowData getRowData() {
		return (RowData) this;
	}

	/** What holds the row, none by default. */
	RowContainer container() {
		return null;
	}

	public boolean hasOverline() {
		return overline;
	}

	void setOverline(boolean overline) {
		this.overline = overline;
		Log.invokeLater(new OverlineChangeTask(this));
	}

	void markOverlineChanged() {
		overlineChanged = true;
	}

	void listenToAccessLevel(boolean listen) {
		AppContext.getInstance().getAccessLevel().listen(accessLevelHandler, listen);
	}
}
