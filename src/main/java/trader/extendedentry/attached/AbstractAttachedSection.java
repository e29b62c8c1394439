/*
 * Highlights a component as the active attached-order section by replacing its border with a
 * DecoratedBorder that carries a toolbar for the subclass's action. Subclasses name the setting
 * and the action; updateSelection compares the host's active type with that setting and passes the
 * result to setSelected. The constructor evaluates the selection at once and then registers an
 * AttachedEventHandler on the host. destroy removes that listener and disposes a border, while
 * reset strips the border from the component.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.border.Border;

import jtoolbar.ToolbarPanel;

import jtscomponents.ToolbarLabel;
import jtscomponents.border.ActionToolbar;

import trader.action.TraderAction;
import trader.common.DecoratedBorder;
import trader.common.FontUtil;

import obtator.trader.common.Destroyable;

public abstract class AbstractAttachedSection implements Destroyable {
    protected abstract AttachedFieldSpec getSetting();

    protected abstract TraderAction getAction();

    protected AttachedOrderManager getHost() {
        return host;
    }

    protected AttachedOrdersListener getAdapter() {
        return adapter;
    }

    protected JComponent getComponent() {
        return component;
    }

    private final AttachedOrderManager host;
    private final AttachedOrdersListener adapter;
    private final JComponent component;

    private final Runnable refreshTask;
    private final AttachedEventListener listener;

    private Border originalBorder;
    private DecoratedBorder border;

    /**
     * Null until the first setSelected, so that first call always acts, whether true or false.
     */
    private Boolean selected;

    public AbstractAttachedSection(AttachedOrderManager attachedOrderManager, JComponent component) {
        this.refreshTask = new RefreshRunnable(this);
        this.listener = new AttachedEventHandler(this);

        this.host = attachedOrderManager;
        this.adapter = new AttachedOrdersListener(this.host);
        this.component = component;
        updateSelection();

        this.host.addListener(this.listener);
    }

    protected void updateSelection() {
        if (getHost().getActiveType() == getSetting()) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    protected final void setSelected(boolean select) {
        if (this.selected == null || this.selected != select) {
            this.selected = select;
            // Deselecting only records the state; the decorated border stays on the component
            // until reset.
            if (select) {
                if (this.originalBorder == null) {
                    // The original border is captured once, and never when it is already a
                    // DecoratedBorder, so the wrapper is not wrapped in itself.
                    if(!(this.component.getBorder() instanceof DecoratedBorder)) {
                        this.originalBorder = this.component.getBorder();
                    }
                }
                final Component components[];
                // The border and its toolbar are built on the first selection and reused
                // afterwards.
                if (this.border == null) {
                    components = new Component[1];
                    TraderAction openPrimary = getAction();
                    ToolbarPanel primaryToolbar = new ActionToolbar(openPrimary, openPrimary.getIcon(), openPrimary.getTitle());
                    primaryToolbar.getTitleLabel().setText(openPrimary.getTitle());
                    styleToolbarTitle(primaryToolbar);
                    components[0] = primaryToolbar;
                    if (this.originalBorder != null) {
                        this.border = DecoratedBorder.wrap(this.originalBorder, components, false, false);
                    } else {
                        this.border = DecoratedBorder.create(components, false, false);
                    }

                    this.border.setOffset(new Point(-2, -4));
                    this.border.install();
                }
                this.component.setBorder(this.border);
            }
        }
    }

    /**
     * Leaves the component with no border at all rather than its original one; selected is not
     * cleared, so setSelected(true) while still marked selected does nothing.
     */
    public void reset() {
        this.component.setBorder(null);
        if (this.border != null) {
            this.border.uninstall();
            this.border.destroy();
            this.border = null;
        }
    }

    /**
     * Shrinks the title: clearing the preferred size yields the label's natural size, which is
     * then made 8 pixels shorter, so a natural height of 20 becomes 12.
     */
    private static void styleToolbarTitle(ToolbarPanel toolbar) {
        ToolbarLabel titleLabel = toolbar.getTitleLabel();
        titleLabel.setPreferredSize(null);
        Dimension preferredSize = titleLabel.getPreferredSize();
        titleLabel.setPreferredSize(new Dimension(preferredSize.width, preferredSize.height - 8));
        titleLabel.setFont(FontUtil.resize(titleLabel.getFont(), -2));
        titleLabel.setForeground(Color.DARK_GRAY);

    }

    public void destroy() {
        this.host.removeListener(this.listener);
        // Unlike reset, this disposes the border without uninstalling it or removing it from the
        // component.
        if (this.border instanceof Destroyable) {
            this.border.destroy();
            this.border = null;
        }
    }

    static Runnable refreshTaskOf(AbstractAttachedSection section) {
        return section.refreshTask;
    }
}
