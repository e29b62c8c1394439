package jutils;

/**
 * The text helpers of {@link Log}.
 */
public class TextUtil extends Log {
}
