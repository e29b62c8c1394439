package jclient;

/**
 * Marks a constructor meant for its owner alone; callers pass null.
 */
class AccessMarker {
}
