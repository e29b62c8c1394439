package jcomb;

import jfix.Alias;

/**
 * The key of an account: its alias, and the model it belongs to (none for a plain account).
 */
public record AccountKey(Alias alias, String model) {
}
