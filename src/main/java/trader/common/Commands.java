package trader.common;

/**
 * The labels of the program's commands.
 */
public class Commands {

	public static final ActionLabel COPY = new ActionLabel("Copy", Icons.COPY.icon());
}
