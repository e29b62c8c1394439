package jaccount.models;

/**
 * Receives a result.
 */
public interface Callback {

	void execute(Object result);
}
