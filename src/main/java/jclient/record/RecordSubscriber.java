package jclient.record;

/**
 * Something that subscribes to the market data of records.
 */
public interface RecordSubscriber {
}
