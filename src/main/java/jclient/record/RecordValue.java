package jclient.record;

/**
 * A value kept in a record, such as an alarm's level.
 */
public record RecordValue(double amount) {
}
