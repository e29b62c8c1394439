package jfix;

/**
 * An account alias as a key value.
 */
public record Alias(String name) {
}
