package jtable.row;

/**
 * What holds table rows.
 */
public interface RowOwner {

	/** Whether the rows are on screen, so a new row subscribes at once. */
	boolean isActive();
}
