/*
 * Shows the order's inline content inside a transparent panel laid out with WintabLayout. The
 * content is built when the model's order is valid and inline-enabled, and torn down otherwise.
 * The constructor applies the current state at once, then registers PanelEventHandler, which
 * schedules reloadDebouncer on two event types. Building is deferred: showContent installs a
 * NullInlineSource and queues PanelBuilderTask, which fills in the pane and records it through
 * setContentPane. The package-private static accessors give these helper classes the panel's
 * private state, and destroy detaches the listener.
 */
package trader.extendedentry;

import feature.xmlalgo.inline.InlineSource;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.DialogHost;

import jtscomponents.wintab.WintabEventListener;
import jtscomponents.wintab.WintabLayout;

import jutils.Log;
import jutils.thread.Debouncer;

import qmor.ComponentUtil;

import obtator.trader.common.Destroyable;

public class ExtendedEntryPanel implements Destroyable {
    private final OrderEditorModel model;
    private InlineSource content;
    private JComponent contentPane;
    private final JComponent panel;

    private final Debouncer reloadDebouncer;
    private final WintabEventListener eventListener;

    public JComponent getComponent() {
        return panel;
    }

    public ExtendedEntryPanel(OrderEditorModel model) {
        this.panel = new JPanel();
        this.reloadDebouncer = new DelayedEditorTask(this, 10);
        this.eventListener = new PanelEventHandler(this);

        this.model = model;
        this.panel.setOpaque(false);
        this.panel.setLayout(new WintabLayout());
        // Runs before the listener is added, so the first state comes from the order as it stands
        // rather than from an event.
        updateContent();

        this.model.addListener(this.eventListener);
    }

    /**
     * Only detaches the listener; a built pane and its content are left in place.
     */
    public void destroy() {
        this.model.removeListener(this.eventListener);
    }

    private void updateContent() {
        DialogHost data = this.model.getOrder();
        if (DialogHost.isInvalid(data) || !data.isInlineEnabled()) {
            clearContent();
        } else {
            showContent();
        }
    }

    private void requestResize() {
        this.model.postEvent(OrderEditorEventType.RESIZE_REQUEST);
    }

    private void showContent() {
        // The placeholder is set before the builder is queued, so repeated calls while the task is
        // pending queue nothing more.
        if (this.content == null) {
            this.content = new NullInlineSource();
            Log.runLater(new PanelBuilderTask(this));
        }
    }

    private void clearContent() {
        this.panel.removeAll();
        if (this.content != null) {
            // content is only torn down once its panel has been built
            if (this.contentPane != null) {
                ComponentUtil.cleanup(this.contentPane, true);
                this.content.destroy();
                this.content = null;
                this.contentPane = null;
                requestResize();
            }
        }
    }

    static void reload(ExtendedEntryPanel owner) {
        owner.updateContent();
    }

    static Debouncer debouncerOf(ExtendedEntryPanel owner) {
        return owner.reloadDebouncer;
    }

    static InlineSource contentOf(ExtendedEntryPanel owner) {
        return owner.content;
    }

    static JComponent setContentPane(ExtendedEntryPanel owner, JComponent pane) {
        owner.contentPane = pane;
        return pane;
    }

    static JComponent panelOf(ExtendedEntryPanel owner) {
        return owner.panel;
    }

    static OrderEditorModel modelOf(ExtendedEntryPanel owner) {
        return owner.model;
    }

    static void fireResize(ExtendedEntryPanel owner) {
        owner.requestResize();
    }
}
