package qmor.additionalparams;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import jcolumn.ColumnStyles;

import jtable.basic.BasicTable;

import jtscomponents.BaseDialog;

import jutils.Log;

import qmor.additionalparams.AdditionalParametersDialog.ConnectorDirection;

import trader.common.FontUtil;
import trader.common.UiConstants;
import trader.extendedentry.attached.AttachedOrderManager;
import trader.extendedentry.attached.AttachedOrdersListener;
import trader.extendedentry.attached.AttachedOrdersSidecar;
import trader.workspace.predefined.ScreenLayout;

import obtator.ji18n.LocaleSettings;

/**
 * Dialog with a connector pointing at an anchor component, and supports the
 * optional "attached panel" expansion behaviour.
 *
 * Window positioning, focus handling, and animation lifecycle here.
 */
public class AnchoredDialog extends BaseDialog {
    private static final boolean trace = false;

    // Visual constants for the connector arrow row.
    private static final int connectorHeight = 35;
    private static final int horizontalInset = 16;
    private static final int verticalInset = 18;
    private static final int arrowLength = 20;
    private static final int connectorWidth = 16;
    private static final int borderWidth = 2;

    private static final String FOCUS_OWNER = "permanentFocusOwner";
    private static final String OPACITY = "opacity";

    private final Color borderColor = UIManager.getColor("RootPane"
      + ".unselectedBorderColor");
    private final int minimumGap = 2;

    private final Component anchor;
    // Connector alignment relative to the anchor (left / center / right).
    private int alignment = SwingConstants.LEFT;
    private ConnectorDirection direction = ConnectorDirection.DOWN;
    private int arrowSide = SwingConstants.LEFT;
    private final boolean hasLabel;
    final Connector connector = new Connector(borderColor);
    private int horizontalGap = 5;
    private int verticalGap = 0;
    private FocusWatcher focusListener;
    private DialogFadeAnimation expansion = new DialogFadeAnimation(this, this);
    JPanel contentPanel;
    DialogResizeAnimation resizeAnimation =
      new DialogResizeAnimation(this, this);

    private AttachedOrdersSidecar attachedPanel;
    int savedWidth;
    boolean fadedIn;

    public void setVerticalGap(int value) {
        verticalGap = value;
    }

    public void setHorizontalGap(int value) {
        horizontalGap = value;
    }

    public Component getConnector() {
        return connector;
    }

    public int getArrowSide() {
        return arrowSide;
    }

    public ConnectorDirection getDirection() {
        return direction;
    }

    public boolean isFadedIn() {
        return fadedIn;
    }

    /**
     * Returns the table containing the anchor, if any
     */
    BasicTable getTableAncestor() {
        return (BasicTable) SwingUtilities.getAncestorOfClass(BasicTable.class,
          anchor);
    }

    public AnchoredDialog(Component anchor, int alignment, boolean hasLabel) {
        this((Frame) qmor.SwingHelper.getAncestor(Frame.class, anchor), anchor,
          alignment, hasLabel);
    }

    public AnchoredDialog(Dialog owner, Component anchor, int alignment,
       boolean hasLabel) {
        super(owner);
        this.anchor = anchor;
        this.alignment = alignment;
        this.hasLabel = hasLabel;
        configureWindow();
    }

    public AnchoredDialog(Frame owner, Component anchor, int alignment,
       boolean hasLabel) {
        super(owner);
        this.anchor = anchor;
        this.alignment = alignment;
        this.hasLabel = hasLabel;
        configureWindow();
    }

    /**
     * Overridden to wrap contents with a border
     */
    @Override
    public void setContentPane(Container contentPane) {
        super.setContentPane(wrapContent(contentPane));
    }

    /**
     * Hiding also disposes, so each show starts fresh: focus listener, table registration and
     * connector placement are all redone by showAnchored. Calls that would not change visibility
     * are ignored.
     */
    @Override
    public void setVisible(boolean visible) {
        // skip call if already visible
        if (visible && !super.isVisible()) {
            showAnchored();
        }
        else if (!visible && super.isVisible()) {
            super.setVisible(false);
            dispose();
        }
    }

    /**
     * Show the dialog with its connector aligned to the anchor component.
     */
    private void showAnchored() {
        Window owner =
          SwingUtilities.getWindowAncestor(this.anchor);

        //reposition the window relative to its anchor
        reposition();

        // Positioning must run before super.setVisible so the dialog first appears at its final
        // place.
        new PopupOverlay(this, anchor).show();

        //listen to the owner window
        OwnerMoveListener moveAction = new OwnerMoveListener(this);
        if (owner != null) {
            owner.addComponentListener(moveAction);
        }
        this.addWindowListener(new DialogCloseListener(this, owner, moveAction));

        BasicTable table = this.getTableAncestor();
        if (table != null) {
            table.registerPopup(this);
        }

        super.setVisible(true);

        //add the connector (anchor adorner)
        this.addConnector();

        //add application-wide focus listener
        if (this.focusListener == null) {
            KeyboardFocusManager keyboard =
              KeyboardFocusManager.getCurrentKeyboardFocusManager();
            this.focusListener = new FocusWatcher(this, keyboard);
            keyboard.addPropertyChangeListener(FOCUS_OWNER, focusListener);
        }
    }

    /**
     * Repositions the window relative to its anchor
     */
    public void reposition() {
        JLayeredPane layerPane =
          qmor.SwingHelper.getLayeredPane(this.anchor);
        Container contentPane = this.getContentPane();
        Window window =
          SwingUtilities.getWindowAncestor(this.anchor);
        Rectangle location =
          this.computeBounds(window, layerPane, contentPane);
        this.setLocation(location.getLocation());
        this.setSize(location.getSize());
    }

    @Override
    public void dispose() {
        if (this.focusListener != null) {
            KeyboardFocusManager current =
              KeyboardFocusManager.getCurrentKeyboardFocusManager();
            current.removePropertyChangeListener(FOCUS_OWNER, this.focusListener);
            this.focusListener = null;
        }
        // The table is found through the anchor, so the anchor must still be inside the table for
        // unregisterPopup to be reached.
        BasicTable table = this.getTableAncestor();
        if (table != null) {
            table.unregisterPopup(this);
        }
        super.dispose();
    }

    /**
     * Computes the screen bounds of the dialog below or above the anchor
     * component.
     */
    private Rectangle computeBounds(Window owner, Component relative,
       Component dialog) {
        // Direction and arrow side are reset on every call; only the screen-height test below can
        // switch the direction to UP, and only the left-edge test the arrow side to RIGHT.
        this.direction = ConnectorDirection.DOWN;
        this.arrowSide = SwingConstants.LEFT;
        java.awt.Rectangle location;
        if (relative != null) {
            Rectangle anchorLocation = SwingUtilities.convertRectangle(anchor
              , this.getConnectorBounds(), relative);

            Dimension dialogSize = dialog.getPreferredSize();
            // The dialog's right edge is aligned with the connector's right edge. Example:
            // connector at x=100, width 16, dialog width 200 gives 100+16-200 = -84, below
            // horizontalGap, so the dialog starts at x=100 and the arrow goes on the right.
            int anchorX = anchorLocation.x + anchorLocation.width -
              dialogSize.width;
            if (anchorX < this.horizontalGap) {
                //adjust x so that we won't fall off the left edge
                anchorX = anchorLocation.x;
                arrowSide = SwingConstants.RIGHT;
            }

            // Connector bounds have y=0, so this is the anchor's bottom edge plus verticalGap;
            // minimumGap adds 2 more pixels.
            int anchorY = anchorLocation.y - this.getConnectorBounds().y +
              this.anchor.getHeight() + this.verticalGap;
            Point dialogPos = new Point(anchorX, anchorY + minimumGap);
            SwingUtilities.convertPointToScreen(dialogPos, relative);

            Rectangle screen =
              ScreenLayout.getInstance().getScreenFor(owner
              .getBounds());
            // place above the anchor if the dialog doesn't fit below
            if (dialogPos.y + this.verticalGap + this.getPreferredSize(
              ).height > screen.y + screen.height) {
                dialogPos.y = dialogPos.y - this.getPreferredSize().height -
                  this.verticalGap - this.anchor.getSize().height;
                this.direction = ConnectorDirection.UP;
            }
            location = new Rectangle(dialogPos.x, dialogPos.y,
              dialogSize.width, dialogSize.height);
        }
        else {
            // Without a layered pane the result is an empty rectangle, so the dialog is placed at
            // 0,0 with zero size.
            location = new Rectangle();
        }
        return location;
    }

    /**
     * Computes the location of the connector image (in the parent's
     * coordinate system).
     */
    private Rectangle computeConnectorBounds(Component relative) {
        // Reads direction, so computeBounds must have run first.
        Rectangle bounds;
        if (relative != null) {
            Rectangle p = this.getConnectorBounds();
            Rectangle translatedAnchor = SwingUtilities.convertRectangle
              (anchor, p, relative);
              int y;
              int height;
              // Going down, the connector spans the anchor and the gap below it. Going up, it
              // spans the gap above the anchor plus the connector height. minimumGap is added in
              // both cases so the arrow reaches the dialog border.
              if (this.direction == ConnectorDirection.DOWN) {
                  y = translatedAnchor.y;
                  height = this.anchor.getHeight() -
                    this.getConnectorBounds().y + this.verticalGap;
              }
              else {
                  y = translatedAnchor.y - this.getConnectorBounds().y -
                    this.verticalGap;
                  height = this.verticalGap +
                    this.getConnectorBounds().y + this.getConnectorBounds().height;
              }

            bounds = new java.awt.Rectangle(translatedAnchor.x, y,
              translatedAnchor.width, height + this.minimumGap);
        }
        else {
            bounds = new java.awt.Rectangle();
        }
        return bounds;
    }

    /**
     * Returns a wrapper container with a thin border
     */
    private JPanel wrapContent(Component content) {
        // contentPanel is only assigned here, so setContentPane must be called before
        // lockContentSize or releaseContentSize.
        this.contentPanel = new JPanel(new BorderLayout());
        this.contentPanel.setBorder(BorderFactory.createLineBorder(borderColor,
          borderWidth));
        this.contentPanel.setBackground(content.getBackground());
        // NORTH keeps the content at its preferred height instead of stretching it.
        this.contentPanel.add(content, BorderLayout.NORTH);

      /**
       * Wrapper provides a non-opaque background for the
       * otherwise opaque dialog
       */
      JPanel wrapper = new WrapperPanel(
        new FlowLayout(FlowLayout.LEFT, 0, 0));
        wrapper.setName(this.getClass().getSimpleName());
        wrapper.setOpaque(false);
        wrapper.add(this.contentPanel);
        return wrapper;
    }

    /**
     * Adds the connector to the layer pane
     */
    protected void addConnector() {
        //the layer pane behind the dialog
        JLayeredPane layerPane = qmor.SwingHelper.getLayeredPane(anchor);
        // With no layered pane, the dialog is shown without a connector.
        if (layerPane == null) {
            return;
        }

        //position
        Rectangle location = this.computeConnectorBounds(layerPane);
        this.connector.setName(this.getClass().getSimpleName() + ".connector");
        this.connector.setDirection(this.direction);
        // The connector takes the content background so the arrow blends into the dialog body.
        this.connector.setBackground(this.getContentPane().getBackground());
        this.connector.setStyle(UiConstants.CONNECTOR_STYLE);
        this.connector.setBounds(location);
        // POPUP_LAYER puts the connector above the ordinary components of the anchor's window.
        layerPane.add(this.connector, JLayeredPane.POPUP_LAYER);
        layerPane.validate();
    }

    /**
     * Attaches the connector to the anchored dialog
     */
    private void attachConnector() {
        qmor.SwingHelper.setAttached(
          this.connector, true);
    }

    /**
     * Initializes the properties used for the connector dialog.
     */
    private void configureWindow() {
        this.setResizable(false);
        this.setModal(false);
        // Called from the constructors because setUndecorated is rejected once the window is
        // displayable.
        this.setUndecorated(true);
        this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        // dispose the dialog when it is closed
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Returns the location where the connection (arrow) should be drawn
     */
    protected Rectangle getConnectorBounds() {
        int arrowX;

        switch (this.alignment) {
            // center the connector
            case SwingConstants.CENTER:
              // Example: anchor width 100 gives (100-16)/2 = 42.
              arrowX = (anchor.getWidth() - horizontalInset) / 2;
              break;
            case SwingConstants.RIGHT:
              arrowX = anchor.getWidth() - horizontalInset;
              break;
            default:
              {
                // place the connector after the optional label
                JLabel proposed = new JLabel(ColumnStyles.LABEL);
                proposed.setFont(LocaleSettings.needsLocalFont()
                  ? ColumnStyles.LOCAL_FONT : ColumnStyles.DEFAULT_FONT);
                Insets insets = ColumnStyles.LABEL_INSETS;
                // Without a label, the arrow sits at the left inset. With a label, it sits after
                // the label's preferred width plus insets, less the border width.
                arrowX = this.hasLabel ? proposed.getPreferredSize().width +
                  insets.left + insets.right - borderWidth : insets.left;
              }
        }

        // Clamps the arrow to the part of the anchor inside its parent. Example: anchor x=50,
        // width 100, parent width 120 gives visible width 70, so arrowX is at most 54.
        if (this.anchor.getParent() != null) {
            // keep the connector within the visible part of the anchor
            int visibleWidth = Math.min(this.anchor.getLocation()
              .x + this.anchor.getWidth(), this.anchor
              .getParent().getWidth()) -
              this.anchor.getLocation().x;
            if (arrowX >= visibleWidth - horizontalInset) {
                arrowX = visibleWidth - horizontalInset;
            }
        }

        return new Rectangle(arrowX, 0,
          connectorWidth, anchor.getHeight());
    }

    public static AnchoredDialog findAncestor(Component component) {
        return (AnchoredDialog) SwingUtilities.getAncestorOfClass(
          AnchoredDialog.class, component);
    }

    /**
     * Saves the current dialog width
     */
    public void captureWidth() {
        // The width is saved only while the arrow is on the left; otherwise the previously saved
        // width is kept.
        if (this.arrowSide != SwingConstants.LEFT) {
            return;
        }
        this.savedWidth = this.getSize().width;
    }

    /**
     * Hides the attached panel
     */
    public void hideAttachedPanel() {
        // An unfinished fade is reset before hiding, so it cannot reshow the panel afterwards.
        if (!this.expansion.isRunning()) {
            this.expansion.reset();
        }
        if (this.attachedPanel == null) {
            return;
        }
        this.attachedPanel.setVisible(false);
    }

    public void refresh() {
        this.captureWidth();
        this.expansion.start();
    }

    /**
     * Adjusts the opacity of the specified dialog.
     */
    static void applyOpacity(JDialog window) {
        if (FontUtil.supportsOpacity(window)) {
            FontUtil.clearOpacity(window);
            return;
        }
        if (Log.isEnabled()) {
            FontUtil.setOpacity(window,
              0f);
        }
    }

    /**
     * Queues a resize step and starts the resize animation
     */
    public void animateResize(SizeController sizer) {
        // Steps are queued only while neither the fade nor a resize is running. A null sizer only
        // schedules another refresh.
        if (this.expansion.isRunning()) {
            return;
        }
        if (this.resizeAnimation.isFinished()) {
            if (sizer != null) {
                this.resizeAnimation.addStep(sizer);
            }
            RefreshTask action = new RefreshTask(this);
            // The refresh is deferred through Log.invokeLater rather than run inline.
            Log.invokeLater("start resize animation", action);
        }
    }

    /**
     * alpha 0 gives a and 1 gives b. Example: a=100x50, b=200x150, alpha 0.5 gives 150x100.
     * Fractions are truncated, and alpha outside 0..1 extrapolates.
     */
    public static Dimension interpolate(Dimension a, Dimension b,
       double alpha) {
        int width = (int) (a.width + (b.width - a.width) * alpha);
        int height = (int) (a.height + (b.height - a.height) * alpha);
        return new Dimension(width, height);
    }

    /**
     * Animates the dialog to the new size of the specified panel
     */
    public void resizeToPanel(JPanel panel) {
        this.animateResize(new PanelSizer(this, panel));
    }

    /**
     * Locks the content panel's preferred size in place
     */
    public void lockContentSize() {
        // Calling this again keeps the size from the first lock.
        if (this.contentPanel.isPreferredSizeSet()) {
            // size already locked in place
            return;
        }
        this.contentPanel.setPreferredSize(this.contentPanel.getSize());
        this.contentPanel.invalidate();
    }

    /**
     * Releases the lock on the panel's size if it had been locked by
     * lockContentSize
     */
    public void releaseContentSize(JPanel panel) {
        if (this.expansion.isRunning()) {
            return;
        }

        // Locked sizes are cleared only to measure the dialog's natural preferred size.
        Dimension panelSize = null;
        if (panel != null) {
            if (panel.isPreferredSizeSet()) {
                panelSize = panel.getPreferredSize();
                // restore the component to its default, calculated size
                panel.setPreferredSize(null);
                panel.invalidate();
            }
        }

        Dimension contentSize = null;
        if (this.contentPanel.isPreferredSizeSet()) {
            contentSize = this.contentPanel.getPreferredSize();
            this.contentPanel.setPreferredSize(null);
            this.contentPanel.invalidate();
        }

        Dimension currentSize = this.getSize();
        Dimension proposedSize = this.getPreferredSize();
        // If the natural size already matches, the locks stay released.
        if (currentSize.equals(proposedSize)) {
            // already at the calculated size
            return;
        }

        // restore the old sizes, then enqueue a resize animation
        if (panelSize != null) {
            panel.setPreferredSize(panelSize);
            panel.invalidate();
        }
        if (contentSize != null) {
            this.contentPanel.setPreferredSize(contentSize);
            this.contentPanel.invalidate();
        }
        // important to resize after restoring the sizes of the panels
        this.resizeToPanel(panel);
    }

    /**
     * The sidecar is built once. manager and listener are used only on that first call, which also
     * schedules its refresh; later calls only make it visible again.
     */
    public void showAttachedPanel(AttachedOrderManager manager,
       AttachedOrdersListener listener) {
        if (this.attachedPanel == null) {
            this.attachedPanel = new AttachedOrdersSidecar(manager,
              listener);
            this.attachedPanel.setVisible(true);
            this.attachedPanel.scheduleRefresh();
            return;
        }
        this.attachedPanel.setVisible(true);
    }

    static int flowFlag;

    /** Takes the connector off the anchor's window when the dialog closes. */
    void removeConnector() {
        Container parent = this.connector.getParent();
        if (parent != null) {
            parent.remove(this.connector);
            parent.repaint();
        }
    }
}
