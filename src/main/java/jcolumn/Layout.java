package jcolumn;

import jclient.AppContext;

/**
 * The columns of a table, by name.
 */
public class Layout {

	private final String name;
	private final OrderColumns columns = new OrderColumns();
	private AppContext context;

	public Layout(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public OrderColumns getColumns() {
		return columns;
	}

	public Column getColumn(int id) {
		return columns.getColumn(id);
	}

	/** A layout is saved with the settings unless it is a temporary one. */
	public boolean isPersistent() {
		return true;
	}

	/** An active layout follows the settings' changes; a temporary one does not. */
	public boolean isActive() {
		return isPersistent();
	}

	public void setContext(AppContext context) {
		this.context = context;
	}

	public AppContext getContext() {
		return context;
	}

	// the shown columns, and a layout of the hidden ones
	private Layout hidden;

	public OrderColumns getVisibleColumns() {
		return columns;
	}

	public Layout getHidden() {
		if (hidden == null) {
			hidden = new Layout(name);
		}
		return hidden;
	}
}
