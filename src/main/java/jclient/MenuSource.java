package jclient;

/**
 * Where a contract menu was opened from.
 */
public interface MenuSource {
}
