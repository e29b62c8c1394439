package feature.xmlalgo.inline;

/**
 * A handle on inline content, released when no longer shown.
 */
public interface InlineHandle {
	void destroy();
}
