package jtscomponents.wintab;

/**
 * An event of a window tab's content.
 */
public interface WintabEvent {
}
