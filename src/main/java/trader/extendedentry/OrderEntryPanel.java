/*
 * Swing row component that shows an order entry with a footer and an optional button bar. Two
 * layers share an OverlayLayout: a transparent BorderLayout panel that later takes the button bar
 * at its south edge, and a footer panel whose bottom border sets the padding. The panel follows
 * its OrderEditorModel through EditorEventListener until destroy. installActions builds
 * margin-check and save or update buttons. Their handlers validate the order first, and a failed
 * check highlights the attribute named by the validator through AttributeVisitor.
 */
package trader.extendedentry;

import jattrib.Attribute;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.DialogHost;

import jtscomponents.StyledButton;
import jtscomponents.table.sparse.RowComponent;
import jtscomponents.wintab.EdgeLayout;
import jtscomponents.wintab.EditorListener;

import jutils.ColorScheme;
import jutils.IconFactory;

import qmor.additionalparams.AnchoredDialog;

import trader.common.Icons;
import trader.common.tag.Tag;
import trader.order.proc.OrderValidator;
import trader.order.proc.ValidationResult;

import obtator.jutils.Flags;
import obtator.trader.common.Destroyable;
import obtator.trader.common.Gaps;
import obtator.trader.common.traverse.ComponentTraverser;

@SuppressWarnings("serial")
public class OrderEntryPanel extends JPanel implements Destroyable, RowComponent {

    /**
     * Fixed height reported by getRowSize; the width comes from rowBounds.
     */
    private static final int ROW_HEIGHT = 16;
    /**
     * SMALL_GAP and LARGE_GAP are the footer's two bottom paddings; BorderAnimationListener
     * animates between them.
     */
    static final int SMALL_GAP = 8;
    static final int LARGE_GAP = 25;

    private static final Border SMALL_BOTTOM_BORDER = BorderFactory.createEmptyBorder(0, 0, SMALL_GAP, 0);
    /**
     * Shared instances: EditorEventListener compares the footer border with LARGE_BOTTOM_BORDER by
     * identity, so code must pass these objects and not equal new ones.
     */
    private static final Border LARGE_BOTTOM_BORDER = BorderFactory.createEmptyBorder(0, 0, LARGE_GAP, 0);

    private final OrderEditorModel model;
    private Rectangle rowBounds;
    private final JPanel footerPanel;
    private final JPanel overlayPanel;
    private JPanel buttonBar;
    private JButton firstButton;
    private Action checkMarginAction;
    private JButton secondButton;
    private Action saveAction;
    /**
     * Lower bound for the preferred width, captured by updateMinWidth; it stays 0 until then and
     * so has no effect.
     */
    private int minWidth;
    private final EditorListener editorListener = new EditorEventListener(this);

    /**
     * Static and public, so one value is shared by every panel and by the classes of this package
     * that read it; while it is true, their guard checks are skipped.
     */
    public static boolean forceUpdate;

    /**
     * setRowBounds must have been called first, because rowBounds starts out null.
     */
    public Dimension getRowSize() {
        return new Dimension(rowBounds.width, ROW_HEIGHT);
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    public void setRowBounds(final Rectangle bounds) {
        rowBounds = bounds;
    }

    public OrderEntryPanel(final OrderEditorModel model) {
        super();
        boolean fast = forceUpdate;
        this.model = model;
        setBackground(ColorScheme.PANEL_BACKGROUND);
        setOpaque(true);
        // This registration is undone only by destroy.
        this.model.addListener(editorListener);
        // Swing paints the child at the lower index on top, so overlayPanel, added first and
        // non-opaque, is drawn over footerPanel.
        setLayout(new OverlayLayout(this));
        overlayPanel = new JPanel(new BorderLayout());
        overlayPanel.setOpaque(false);
        add(overlayPanel);
        footerPanel = new JPanel();
        footerPanel.setBackground(ColorScheme.PANEL_BACKGROUND);
        footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.PAGE_AXIS));
        add(footerPanel);

        if (Flags.checkLevel != 0) {
            forceUpdate = !fast;
        }
    }

    public void updateMinWidth() {
        minWidth = getSize().width;
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension preferredSize = super.getPreferredSize();
        Dimension size = preferredSize;
        // Example: a computed size of 120 by 40 with minWidth 200 gives 200 by 40; the height is
        // never changed.
        if (!forceUpdate) {
            size = size != null ? new Dimension(Math.max(preferredSize.width, minWidth), preferredSize.height) : null;
        }
        return size;
    }

    public void destroy() {
        model.removeListener(editorListener);
    }

    public void installActions(final ActionMap map) {
        boolean fast = forceUpdate;
        ActionMap actions = map;
        // A null map returns at once, and an empty map fails the size test below, so neither
        // builds anything.
        if (!fast) {
            if (actions == null) {
                return;
            }
            actions = map;
        }
        if (actions.size() > 0) {
            // checkMarginAction is kept for onCheckMargin, and the margin button exists only when
            // the map holds that action.
            checkMarginAction = map.get(Tag.MARGIN_CHECK_ACTION);
            Action action = checkMarginAction;
            JPanel panel;
            buttons: {
                if (!fast) {
                    if (action != null) {
                        StyledButton button = new StyledButton(new OrderActionHandler(this));
                        button.setIcon(Icons.MARGIN_CHECK.getIcon());
                        button.setText(Tag.MARGIN_CHECK.getText());
                        styleButton(button);
                        this.firstButton = button;
                    }
                    // saveAction is kept for onSave, and the save button exists only when the map
                    // holds it.
                    saveAction = map.get(Tag.SAVE);
                    panel = this;
                    if (fast) {
                        break buttons;
                    }
                    action = ((OrderEntryPanel) panel).saveAction;
                }
                if (action != null) {
                    StyledButton button = new StyledButton(new OrderSaveActionHandler(this));
                    StyledButton target = button;
                    if (!fast) {
                        target.setIcon(Icons.SAVE.getIcon());
                        // An existing order that is not being edited gets the Update label; a
                        // missing order or one being edited gets Save.
                        if (!DialogHost.isNull(model.getOrder()) && !model.getOrder().getEditState().isEditing()) {
                            button.setText(Tag.UPDATE.getText());
                            if (fast) {
                                target = button;
                                target.setText(Tag.SAVE.getText());
                            }
                        } else {
                            target = button;
                            target.setText(Tag.SAVE.getText());
                        }
                    } else {
                        target.setText(Tag.SAVE.getText());
                    }
                    styleButton(button);
                    secondButton = button;
                }
                panel = this;
            }
            layout: {
                if (!fast) {
                    // With neither action present, no bar is built, so updateBorders is skipped
                    // and animateBorder later finds buttonBar null and does nothing.
                    if (((OrderEntryPanel) panel).firstButton == null) {
                        panel = this;
                        if (fast) {
                            break layout;
                        }
                        if (((OrderEntryPanel) panel).secondButton == null) {
                            return;
                        }
                    }
                    // A one-row grid gives the buttons equal widths, separated by the standard
                    // button gap.
                    panel = new JPanel(new GridLayout(1, 2, Gaps.BUTTON_GAP.width, 0));
                }
            }
            JPanel buttonPanel = panel;
            buttonPanel.setOpaque(false);
            buttonBar = new JPanel(new EdgeLayout());
            buttonBar.add(buttonPanel, BorderLayout.EAST);
            buttonBar.setOpaque(false);
            buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));
            JButton nextButton = this.firstButton;
            OrderEntryPanel owner;
            fill: {
                if (!fast) {
                    if (nextButton != null) {
                        buttonPanel.add(this.firstButton);
                    }
                    owner = this;
                    if (fast) {
                        break fill;
                    }
                    nextButton = owner.secondButton;
                }
                if (nextButton != null) {
                    buttonPanel.add(secondButton);
                }
                owner = this;
            }
            // Only at this point is the bar attached to the overlay and the footer given its small
            // padding.
            owner.updateBorders();
        }
    }

    private void styleButton(final StyledButton button) {
        button.setBackground(ColorScheme.BUTTON_BACKGROUND);
        button.setBorder(new RoundedColorBorder(ColorScheme.BUTTON_BORDER));
        button.setForeground(ColorScheme.BUTTON_FOREGROUND);
        // Bold and one point smaller than the panel font: a 12-point font becomes 11.
        button.setFont(getFont().deriveFont(Font.BOLD, getFont().getSize() - 1.0F));
    }

    private void updateBorders() {
        JPanel panel = this.buttonBar;
        if (!forceUpdate) {
            if (panel == null) {
                return;
            }
            // The bar sits at the south edge of the overlay layer, which is painted over the
            // footer, and the footer gets the 8-pixel bottom padding.
            overlayPanel.add(this.buttonBar, BorderLayout.SOUTH);
            panel = footerPanel;
        }
        panel.setBorder(SMALL_BOTTOM_BORDER);
    }

    private void onCheckMargin(final ActionEvent e) {
        OrderEntryPanel target = this;
        if (!forceUpdate) {
            if (!target.canProceed()) {
                return;
            }
            // The window is hidden only after validation passes; on a failed check it stays
            // visible and the action is not performed.
            SwingUtilities.getWindowAncestor(this).setVisible(false);
            target = this;
        }
        target.checkMarginAction.actionPerformed(e);
    }

    private void onSave(final ActionEvent e) {
        OrderEntryPanel target = this;
        if (!forceUpdate) {
            if (!target.canProceed()) {
                return;
            }
            SwingUtilities.getWindowAncestor(this).setVisible(false);
            target = this;
        }
        target.saveAction.actionPerformed(e);
    }

    private boolean canProceed() {
        final boolean fast = forceUpdate;
        final OrderValidator validator = AppContext.getInstance().getOrderServices().getValidator();
        OrderValidator current = validator;
        // Returns true only when the validator holds no result and a fresh check of the model's
        // order passes. Otherwise any result present is read and cleared, so the next click
        // validates again. The method then returns false, after arranging for the attribute to be
        // highlighted when the result names both an order and an attribute.
        if (!fast) {
            if (!current.hasResult()) {
                boolean valid = AppContext.getInstance().getOrderServices().getValidator().check(model.getOrder());
                if (fast) {
                    return valid;
                }
                if (valid) {
                    return true;
                }
            }
            current = validator;
        }
        final ValidationResult result = current.getResult();
        validator.clearResult();
        ValidationResult pending = result;
        if (!fast) {
            if (pending == null) {
                return false;
            }
            pending = result;
        }
        boolean flag = DialogHost.isNull(pending.getOrder());
        if (fast) {
            return flag;
        }
        // Highlighting needs both an order and an attribute; without either, the method simply
        // returns false.
        if (!flag && result.getAttribute() != null) {
            final Window windowAncestor = SwingUtilities.getWindowAncestor(this);
            Window window = windowAncestor;
            if (!fast) {
                if (window == null) {
                    return false;
                }
                window = windowAncestor;
            }
            // Looks through the window's owned windows for the first one that is an IconFactory; a
            // null or empty array leaves found null.
            final Window[] ownedWindows = window.getOwnedWindows();
            Window found = null;
            Window[] windows = ownedWindows;
            search: {
                if (!fast) {
                    if (windows == null) {
                        break search;
                    }
                    windows = ownedWindows;
                }
                if (!fast) {
                    if (windows.length <= 0) {
                        break search;
                    }
                    windows = ownedWindows;
                }
                final Window[] candidates = windows;
                final int length = candidates.length;
                int index = 0;
                while (index < length) {
                    final Window candidate = candidates[index];
                    if (!fast) {
                        flag = candidate instanceof IconFactory;
                        if (fast) {
                            return flag;
                        }
                        if (flag) {
                            found = candidate;
                            break;
                        }
                        index++;
                    }
                }
            }
            Window owned = found;
            if (!fast) {
                if (owned == null) {
                    // With no such owned window, the attribute is highlighted at once.
                    applyAttribute(result);
                    return false;
                }
                owned = found;
            }
            // The panel, its window and the result go into a ClosingWindowListener on the owned
            // window; that holder's window, editor and result fields are the ones FocusRequestTask
            // and DelayedApplyTask use.
            owned.addWindowListener(new ClosingWindowListener(this, windowAncestor, result));
            if (fast) {
                applyAttribute(result);
            }
        }
        flag = false;
        return flag;
    }

    private void applyAttribute(final ValidationResult result) {
        final Attribute attribute = result.getAttribute();
        // A new visitor for each call, so its one-click guard covers only this traversal of the
        // panel's own component tree.
        ComponentTraverser.of(new AttributeVisitor(attribute, result), this).traverse();
    }

    private void onResizeRequest() {
        final boolean fast = forceUpdate;
        final AnchoredDialog dialog = AnchoredDialog.findAncestor(this);
        AnchoredDialog current = dialog;
        if (!fast) {
            if (current == null) {
                return;
            }
            current = dialog;
        }
        boolean showing = current.isShowing();
        OrderEntryPanel target;
        if (!fast) {
            if (!showing) {
                return;
            }
            target = this;
            if (fast) {
                target.invalidate();
                dialog.lockContentSize();
                dialog.releaseContentSize(this);
                return;
            }
            // The computed preferred size, including the minWidth floor, is frozen only once;
            // after that isPreferredSizeSet is true and later requests keep the pinned size.
            showing = target.isPreferredSizeSet();
        }
        if (!showing) {
            setPreferredSize(getPreferredSize());
            target = this;
            target.invalidate();
        }
        // Both calls run on every request that gets this far, whether or not the size was just
        // pinned.
        dialog.lockContentSize();
        dialog.releaseContentSize(this);
    }

    public void setLeftIndent(final int indent) {
        // The caller's indent is added to Gaps.INDENT.width as left padding of the overlay layer;
        // the other sides stay 0.
        overlayPanel.setBorder(BorderFactory.createEmptyBorder(0, indent + Gaps.INDENT.width, 0, 0));
    }

    public void animateBorder(final boolean expanded) {
        OrderEntryPanel target = this;
        if (!forceUpdate) {
            if (target.buttonBar == null) {
                return;
            }
            target = this;
        }
        // The panel must have an AnchoredDialog ancestor, because the lookup result is used
        // without a null test; panels without buttons never animate.
        AnchoredDialog.findAncestor(target).animateResize(new BorderAnimationListener(this, expanded));
    }

    /**
     * These static bridges let the listener and handler classes of this package reach private
     * members and the shared borders.
     */
    static OrderEditorModel getModel(final OrderEntryPanel panel) {
        return panel.model;
    }

    static Border getLargeBottomBorder() {
        return LARGE_BOTTOM_BORDER;
    }

    static void requestResize(final OrderEntryPanel panel) {
        panel.onResizeRequest();
    }

    static void checkMargin(final OrderEntryPanel panel, final ActionEvent e) {
        panel.onCheckMargin(e);
    }

    static void save(final OrderEntryPanel panel, final ActionEvent e) {
        panel.onSave(e);
    }

    static void applyAttributeOn(final OrderEntryPanel panel, final ValidationResult result) {
        panel.applyAttribute(result);
    }

    static Border getSmallBottomBorder() {
        return SMALL_BOTTOM_BORDER;
    }
}
