package jutils;

/**
 * A boolean that a class can change from inside its listeners.
 */
public class BooleanHolder {
	private boolean value;

	public BooleanHolder(boolean value) {
		this.value = value;
	}

	public boolean get() {
		return value;
	}

	public void set(boolean value) {
		this.value = value;
	}
}
