package jxmlable;

/**
 * Something kept in the settings.
 */
public interface ISetting {
}
