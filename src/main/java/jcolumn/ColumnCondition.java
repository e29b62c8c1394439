package jcolumn;

/**
 * A condition under which columns show.
 */
public abstract class ColumnCondition implements ColumnListener {
	public abstract boolean isSatisfied();
}
