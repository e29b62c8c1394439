/*
 * State machine for an order's lifecycle, with one shared instance per state held in static
 * constants. Subclasses implement onNew, onAcknowledged and onCancel, each returning the next
 * state. The final apply methods call the matching handler on the order's current state and store
 * the result back on the order. stateFor and acknowledgedStateFor give the new or acknowledged
 * state for a DialogHost and the null state for any other FixOrder.
 */
package jclient;

import jfix.FixOrder;

public abstract class OrderState {
    private static final OrderState NEW = new NewState("new");
    private static final OrderState PENDING_FROM_NEW = new PendingFromNewState("pending from new");
    private static final OrderState ACKNOWLEDGED = new AcknowledgedState("acknowledged");
    private static final OrderState PENDING_FROM_ACKNOWLEDGED = new PendingFromAcknowledgedState("pending from acknowledged");
    private static final OrderState CANCEL_CONFIRMED = new CancelConfirmedState("cancel confirmed");
    private static final OrderState NULL_STATE = new NullState("null state");

    private final String label;

    private static AppContext getApp() {
        return AppContext.getInstance();
    }

    abstract OrderState onNew(FixOrder order, boolean forceNotify);

    abstract OrderState onAcknowledged(FixOrder order, boolean forceNotify);

    abstract OrderState onCancel(FixOrder order, boolean forceNotify);

    public static OrderState stateFor(FixOrder order) {
        // A null order is not a DialogHost, so it also gets the null state.
        return order instanceof DialogHost ? NEW : NULL_STATE;
    }

    public static OrderState acknowledgedStateFor(FixOrder order) {
        return order instanceof DialogHost ? ACKNOWLEDGED : NULL_STATE;
    }

    public OrderState(String label) {
        this.label = label;
    }

    public final void applyNew(DialogHost order, boolean forceNotify) {
        // Dispatches on the order's own current state, not on this one.
        order.setOrderState(order.getOrderState().onNew(order, forceNotify));
    }

    public final void applyAcknowledged(DialogHost order, boolean forceNotify) {
        order.setOrderState(order.getOrderState().onAcknowledged(order, forceNotify));
    }

    public final void applyCancel(DialogHost order, boolean forceNotify) {
        order.setOrderState(order.getOrderState().onCancel(order, forceNotify));
    }

    @Override
    public String toString() {
        return "OrderState: " + this.label;
    }

    /**
     * These package-level accessors let state subclasses name their successor states by returning
     * the shared instances rather than creating new ones.
     */
    static OrderState acknowledgedState() {
        return ACKNOWLEDGED;
    }

    static OrderState pendingNewState() {
        return PENDING_FROM_NEW;
    }

    static OrderState cancelConfirmedState() {
        return CANCEL_CONFIRMED;
    }

    static AppContext appState() {
        return getApp();
    }

    static OrderState pendingAcknowledgedState() {
        return PENDING_FROM_ACKNOWLEDGED;
    }

    static OrderState nullState() {
        return NULL_STATE;
    }
}
