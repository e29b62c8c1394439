package jclient;

import jfix.FixOrder;

/**
 * States are shared singletons holding no per-order data. Each transition returns the next state,
 * which the apply methods store on the order.
 */
public abstract class OrderState {
    /**
     * Singletons, so states can be compared by identity.
     */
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

    abstract OrderState onNew(FixOrder orderRecord, boolean forceNotify);

    abstract OrderState onAcknowledged(FixOrder orderRecord, boolean forceNotify);

    abstract OrderState onCancel(FixOrder orderRecord, boolean forceNotify);

    public static OrderState stateFor(FixOrder record) {
        // Only orders that are DialogHosts get tracked states; every other order shares
        // NULL_STATE.
        return record instanceof DialogHost ? NEW : NULL_STATE;
    }

    public static OrderState acknowledgedStateFor(FixOrder record) {
        return record instanceof DialogHost ? ACKNOWLEDGED : NULL_STATE;
    }

    public OrderState(String label) {
        this.label = label;
    }

    public final void applyNew(DialogHost orderId, boolean forceNotify) {
        // Dispatches on the order's own current state, not on this one. The DialogHost must also
        // be a FixOrder, or the cast throws.
        orderId.setOrderState(orderId.getOrderState().onNew((FixOrder) orderId, forceNotify));
    }

    public final void applyAcknowledged(DialogHost orderId, boolean forceNotify) {
        orderId.setOrderState(orderId.getOrderState().onAcknowledged((FixOrder) orderId, forceNotify));
    }

    public final void applyCancel(DialogHost orderId, boolean forceNotify) {
        orderId.setOrderState(orderId.getOrderState().onCancel((FixOrder) orderId, forceNotify));
    }

    @Override
    public String toString() {
        return "OrderState: " + this.label;
    }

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
