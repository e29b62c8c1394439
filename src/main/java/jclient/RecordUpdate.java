package jclient;

/**
 * A change of a record, as its listeners receive it.
 */
public class RecordUpdate {
}
