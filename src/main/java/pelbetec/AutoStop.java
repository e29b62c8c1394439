package pelbetec;

/**
 * The stop that goes with an order on its own.
 */
public enum AutoStop {
	NONE, STOP, STOP_LIMIT, TRAILING
}
