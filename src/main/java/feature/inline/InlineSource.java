package feature.inline;

/**
 * The fields of an algorithm that an order editor shows inline.
 */
public interface InlineSource {
}
