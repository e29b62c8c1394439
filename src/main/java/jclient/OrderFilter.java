package jclient;

/**
 * The other name of {@link DialogHostFilter}.
 */
public interface OrderFilter extends DialogHostFilter {
}
