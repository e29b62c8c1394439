package obtator.trader.common;

/**
 * The other name of {@link Destroyable}.
 */
public interface Disposable extends Destroyable {
}
