package jclient;

/**
 * Callbacks for an object that can become "ready".
 */
public interface ReadinessListener {


    boolean accept(ReadinessContext context);

    /**
     * Called when the object becomes ready; isReady lets callers poll instead.
     */
    void onReady();

    boolean isReady();

}
