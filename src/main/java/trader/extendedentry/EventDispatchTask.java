/*
 * Deferred delivery of one model event. OrderEditorModel.postEvent queues it, and when run it
 * passes the stored type to the model's private dispatchEvent through the static dispatch bridge.
 */
package trader.extendedentry;

class EventDispatchTask implements Runnable {
    // ----------------------------------------------------------------------------
    public void run() {
        OrderEditorModel.dispatch(model, type);
    }

    EventDispatchTask (final OrderEditorModel model, final OrderEditorEventType type) {
        this.model = model;
        this.type = type;
    }

    final OrderEditorEventType type;
    final OrderEditorModel model;


}
