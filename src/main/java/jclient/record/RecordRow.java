package jclient.record;

/**
 * A table row that subscribes to the records it shows.
 */
public interface RecordRow extends RecordSubscriber {
}
