package jclient;

import jaccount.def.AccountSpec;
import jaccount.models.PositionCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jfix.AccountPosition;
import jfix.FixLightweightPositionRequest;
import jfix.PositionMessage;
import jfix.PositionRequestMessage;

/**
 * Tracks the position requests sent for one account and the callbacks
 * waiting for their answer.
 */
class PositionSubscription {

    final AccountSpec accountSpec;
    
    /**
     * Pending means a slow request is outstanding. Waiting means the subscription is idle, with no
     * callback left.
     */
    private boolean pending;
    private boolean waiting;
    private FixLightweightPositionRequest.RequestType requestType;
    /**
     * A callback subscribed twice before an update is called once.
     */
    private Set listeners;

    final PositionRequestManager owner;
    
    /**
     * Whether a slow request was asked for.
     */
    public synchronized boolean isPending() {
        return pending;
    }

    /**
     * Whether no callback is waiting for a position.
     */
    public synchronized boolean isWaiting() {
        return waiting;
    }

    public PositionSubscription(PositionRequestManager positionRequestManager, AccountSpec accountSpec) {
        owner = positionRequestManager;
        listeners = new HashSet();
        this.accountSpec = accountSpec;
    }

    /**
     * Every subscribe sends a new request. While pending is set, that request is SLOW instead of
     * SNAPSHOT.
     */
    synchronized void subscribe(PositionCallback l) {
        waiting = false;
        listeners.add(l);
        sendRequest();
    }

    synchronized void markPending() {
        waiting = false;
        pending = true;
        sendRequest();
    }

    /**
     * Callers hold this object's lock; only synchronized methods reach here.
     */
    private void sendRequest() {
        // drop a running slow request before sending the new one
        cancelRequest();

        requestType = pending ? FixLightweightPositionRequest.RequestType.SLOW
                : FixLightweightPositionRequest.RequestType.SNAPSHOT;
        PositionRequestManager.getRequestSender().send(
                new PositionRequestMessage(requestType, accountSpec));
    }

    /**
     * The lock is released before notifying the manager, so the manager callback never runs under
     * this monitor.
     */
    void finishRequest() {
        synchronized (this) {
            pending = false;
            // if no one is listening, we're waiting for next snapshot
            if (listeners.isEmpty()) {
                waiting = true;

                // nothing outstanding; unsubscribe a running slow request
                cancelRequest();
            }
        }

        // tell the manager this subscription is idle
        if (waiting) {
            owner.onSubscriptionIdle(this);
        }
    }

    private void cancelRequest() {
        // only a slow request is unsubscribed and reset
        if (requestType != FixLightweightPositionRequest.RequestType.SLOW) {
            return;
        }
        PositionRequestManager.getRequestSender().send(
                new PositionRequestMessage(FixLightweightPositionRequest.RequestType.UNSUBSCRIBE, accountSpec));
        // Resetting to null stops a second cancel from sending another UNSUBSCRIBE.
        requestType = null;
    }

    void onPositionUpdate(PositionMessage positionMessage) {
        AccountPosition position = positionMessage.getPosition(accountSpec);

        // Invalid positions with no callbacks are dropped without changing state. Invalid
        // positions are still delivered when callbacks exist.
        synchronized (this) {
            if (!position.isValid() && listeners.isEmpty()) {
                return;
            }
        }

        List l;
        synchronized (this) {
            // Copied and cleared under the lock, so each callback fires once per subscribe.
            // Callbacks run outside the lock and may subscribe again.
            l = new ArrayList(listeners);
            listeners.clear();

            // if we have no outstanding slow request, we're waiting now
            if (!pending) {
                // While a slow request is pending, the subscription stays active and is not
                // reported idle.
                waiting = true;
                cancelRequest();
            }
        }

        // tell the manager this subscription is idle
        if (waiting) {
            owner.onSubscriptionIdle(this);
        }

        for (Iterator iter = l.iterator(); iter.hasNext();) {
            PositionCallback listener = (PositionCallback) iter.next();
            listener.execute(position);
        }
    }
}
