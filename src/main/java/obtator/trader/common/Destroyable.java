package obtator.trader.common;

/**
 * Something that releases its listeners and resources when it is no longer used.
 */
public interface Destroyable {

	void destroy();
}
