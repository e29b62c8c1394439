/*
 * Builds one collapsible section of the attached-order editor for a single AttachedFieldSpec. The
 * section holds a header with an AttachedStateButton and the spec's optional editor, a vertical
 * list of order rows, and below it either an override notice or the spec's state-button aux
 * component. Model events reach handleEvent through PanelEventForwarder, which rebuilds rows with
 * relayout. Inside an AnchoredDialog it freezes sizes and resizes later through updateThread or
 * requestUpdate's animation. dispose unregisters the listener the constructor adds and destroys
 * the selection holder.
 */
package trader.extendedentry.attached;

import feature.selector.SectionSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jtscomponents.plaf.buttons.StateButton;
import jtscomponents.wintab.WintabColorSchemaStyle;

import jutils.ColorPalette;

import qmor.additionalparams.AnchoredDialog;

import trader.action.TraderAction;
import trader.common.FontUtil;
import trader.common.tag.Tags;

import jutils.thread.DelayedAction;

public class AttachedOrderPanel extends JPanel {
	/**
	 * Applied by updateVisibility only while expanded: a one-pixel empty gap on the right and
	 * bottom around an InsetLineBorder whose line starts 7 pixels in and 6 pixels down.
	 */
	private static final Border COMPOUND_BORDER = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1),
			new InsetLineBorder(ColorPalette.BORDER_COLOR, 1, 7, 6));

	private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0, 9, 0, 0);

	private final AttachedOrderManager model;
	private final AttachedFieldSpec item;
	private final AttachedStateButton stateButton;
	private final JComponent itemLabel;
	private final JComponent orderButton;
	private final JPanel contentPanel;
	private final JPanel headerPanel;
	/**
	 * The last seen answer to whether this spec is the manager's active type; the EXPAND case
	 * compares against it.
	 */
	private boolean selected;
	private final AttachedEventListener modelObserver = new PanelEventForwarder(this);
	private final Font font;
	private final WintabColorSchemaStyle colorScheme;
	private JComponent detailComponent;
	private final TraderAction action = new EnabledToggleAction(this);
	private final SectionSelector selectionHolder = new SectionSelector(true);
	private AbstractAttachedSection sectionController;
	/**
	 * Runs ScheduleUpdateTask through DelayedAction with the value 100; handleEvent schedules it
	 * after freezing the content size.
	 */
	private final DelayedAction updateThread = DelayedAction.create(100, new ScheduleUpdateTask(this));

	public AttachedFieldSpec getItem() {
		return this.item;
	}

	public AttachedOrderPanel(AttachedOrderManager manager, AttachedFieldSpec fieldSpec, Font labelFont,
			WintabColorSchemaStyle colorSchema) {
		this.model = manager;
		this.item = fieldSpec;
		this.font = labelFont;
		this.colorScheme = colorSchema;
		this.itemLabel = this.item.createEditor();
		this.orderButton = this.item.createAuxComponent();
		this.contentPanel = createVerticalContainer();

		setLayout(new BorderLayout());
		setOpaque(false);

		this.contentPanel.setVisible(false);
		add(wrapInPanel(this.contentPanel), "Center");
		this.stateButton = new AttachedStateButton(this.action, this.model, this.item);

		this.headerPanel = new JPanel(new BorderLayout());
		this.headerPanel.setOpaque(false);
		this.headerPanel.add(FontUtil.alignLeft(this.stateButton), "West");

		// With an editor, the whole header is left-aligned and the editor sits east of the state
		// button; without one, the header fills the North slot directly.
		if ((this.itemLabel != null) || (AttachedOrderManager.guard != 0)) {
			this.headerPanel.add(this.itemLabel, "East");

			add(FontUtil.alignLeft(this.headerPanel), "North");
		} else {
			add(this.headerPanel, "North");
		}

		// Expandable specs get the override notice in the South slot. Otherwise only a StateButton
		// aux component is added there, hidden at first, and its click runs ApplyAction. Any other
		// aux component is created but not added.
		if (fieldSpec.isExpandable()) {
			this.detailComponent = createDetailLabel();
			add(wrapInPanel(FontUtil.alignLeft(this.detailComponent)), "South");
		} else if (this.orderButton instanceof StateButton) {
			this.orderButton.setVisible(false);
			((StateButton) this.orderButton).addClickAction(new ApplyAction(this));

			add(wrapInPanel(FontUtil.alignLeft(this.orderButton)), "South");
		}

		// The controller may be null; a non-null one joins selectionHolder, which dispose
		// destroys.
		this.sectionController = fieldSpec.createController(this.model, this.headerPanel);

		if (this.sectionController != null)
			this.selectionHolder.add(this.sectionController);
		this.model.addListener(this.modelObserver);
	}

	public void dispose() {
		this.selectionHolder.destroy();
		this.model.removeListener(this.modelObserver);
	}

	/**
	 * Replaces the last "%s" of OVERRIDE_NOTICE with the spec's override tag text: a template "Set
	 * by %s here" with tag "Account" gives "Set by Account here". A template without "%s" makes
	 * lastIndexOf return -1 and substring throw.
	 */
	private JComponent createDetailLabel() {
		ResetPanelAction resetAction = new ResetPanelAction(this, Tags.RESET_LINK.text());
		String template = Tags.OVERRIDE_NOTICE.text();
		int placeholderIndex = template.lastIndexOf("%s");
		String text = template.substring(0, placeholderIndex) + this.item.getOverrideTag().text() + template.substring(placeholderIndex + "%s".length());
		AttachedOrderLinksPane linksPane = new AttachedOrderLinksPane(text, ColorPalette.NOTICE_COLOR, new TraderAction[] { resetAction });
		linksPane.setOpaque(false);
		linksPane.setForeground(ColorPalette.NOTICE_COLOR);
		linksPane.setFont(this.font);
		linksPane.setVisible(false);
		linksPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		return linksPane;
	}

	/**
	 * EXPAND tracks selection, NEW_ORDER rebuilds the rows, and ORDER_ATTRIBUTE only locks the size
	 * and reschedules the update for the active spec.
	 */
	private void handleEvent(AttachedOrderEvent event) {
		AttachedFieldSpec eventField = null;
		switch (event.getType()) {
		case EXPAND:
			// Selection has not changed for this panel, so no new resize animation is started.
			if ((this.selected == (this.model.getActiveType() == this.item)) && (AttachedOrderManager.guard == 0))
				return;
			this.selected = (this.model.getActiveType() == this.item);

			requestUpdate();

			break;
		case NEW_ORDER:
			eventField = event.getField();
			// A null field addresses every panel; an event for another spec is ignored.
			if (eventField != null) {
				if (eventField != this.item)
					return;
			}

			// Until its dialog shows, the rows are laid out at once and the dialog opens around them.
			AnchoredDialog dialog = isShowing() ? AnchoredDialog.findAncestor(this) : null;
			if ((dialog != null) && (this.model.getActiveType() == this.item)) {
				// keep the current size while the rows are rebuilt, then resize later
				if (!this.contentPanel.isPreferredSizeSet()) {
					// Freezes only if no preferred size is pinned yet, so a second event before
					// the delayed update keeps the first snapshot.
					this.contentPanel.setPreferredSize(this.contentPanel.getSize());
					this.contentPanel.invalidate();
				}

				dialog.lockContentSize();

				relayout();

				this.updateThread.schedule();
			} else if ((dialog == null) && (this.model.getActiveType() == this.item)) {
				relayout();
				this.selected = (this.model.getActiveType() == this.item);
				updateVisibility(this.selected);
			} else {
				relayout();
			}

			break;
		case ORDER_ATTRIBUTE:
			eventField = event.getField();
			if (eventField != null) {
				if (eventField != this.item)
					return;
			}
			if (this.model.getActiveType() != this.item)
				return;

			AnchoredDialog ownerDialog = AnchoredDialog.findAncestor(this);
			// Sizes are locked only inside an anchored dialog, as in requestUpdate.
			if (ownerDialog == null)
				return;
			if (!this.contentPanel.isPreferredSizeSet()) {
				this.contentPanel.setPreferredSize(this.contentPanel.getSize());

				this.contentPanel.invalidate();
			}

			ownerDialog.lockContentSize();

			this.updateThread.schedule();
		}
	}

	/**
	 * Rebuilds the row list from the manager's orders for this spec, using one
	 * AttachedOrderRow.buildPanel result per row. Each built panel needs at least one child, since
	 * getComponent(0) on an empty panel throws.
	 */
	private void relayout() {
		this.contentPanel.removeAll();

		List<JPanel> rowPanels = new ArrayList<>();
		Iterator iterator = this.model.getOrdersOfType(this.item).iterator();

		do {
			if (!iterator.hasNext()) {
				break;
			}
			AttachedOrderRow row = (AttachedOrderRow) iterator.next();
			JPanel rowPanel = row.buildPanel(this.font, this.colorScheme);

			rowPanels.add(rowPanel);

			this.contentPanel.add(FontUtil.alignLeft(rowPanel));
		}

		while (AttachedOrderManager.guard == 0);
		// give the leading component of every row the same width so the rows line up
		int widest = 0;
		for (JPanel rowPanel : rowPanels) {
			widest = Math.max(widest, rowPanel.getComponent(0).getPreferredSize().width);

			if (AttachedOrderManager.guard != 0)
				break;
		}
		// Zero or one row has nothing to line up against, so only revalidation is needed.
		if ((rowPanels.size() <= 1) && (AttachedOrderManager.guard == 0)) {
			revalidate();
			return;
		}
		for (JPanel rowPanel : rowPanels) {
			Component leading = rowPanel.getComponent(0);
			// Leading widths 40, 55 and 48 give a widest of 55; the 40 and 48 components are set
			// to 55 and the 55 one is skipped.
			if (leading.getPreferredSize().width == widest) {
				continue;
			}
			FontUtil.setPreferredWidth(leading, widest);

			if (AttachedOrderManager.guard != 0)
				break;
		}
		revalidate();
	}

	private static JPanel wrapInPanel(JComponent component) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(EMPTY_BORDER);
		panel.add(component);
		return panel;
	}

	private static JPanel createVerticalContainer() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setOpaque(false);

		return panel;
	}

	/**
	 * Hands a PanelSizeAnimator to the enclosing AnchoredDialog so the dialog animates to the
	 * panel's new size; without such a dialog it returns early.
	 */
	private void requestUpdate() {
		AnchoredDialog dialog = AnchoredDialog.findAncestor(this);
		if ((dialog == null) && (AttachedOrderManager.guard == 0)) {
			return;
		}
		dialog.animateResize(new PanelSizeAnimator(this, this));
	}

	/**
	 * Invalidates the container and every ancestor so the next validation lays out the whole
	 * chain. The loop exits only once current is null, so the result is null.
	 */
	private static Container invalidateUp(Container container) {
		Container current = container;

		while (current != null) {
			current.invalidate();
			current = current.getParent();

			if (AttachedOrderManager.guard == 0)
				continue;
		}
		return current;
	}

	/**
	 * Expanded and permitted shows the rows and the order button; expanded but not permitted shows
	 * only the override notice; collapsed hides all three and drops the border.
	 */
	private void updateVisibility(boolean expanded) {
		boolean permitted = this.model.isPermitted(this.item);
		this.contentPanel.setVisible((permitted) && (expanded));

		setBorder(expanded ? COMPOUND_BORDER : null);

		if ((this.orderButton != null) || (AttachedOrderManager.guard != 0)) {
			this.orderButton.setVisible((permitted) && (expanded));
		}
		if ((this.detailComponent == null) && (AttachedOrderManager.guard == 0))
			return;

		this.detailComponent.setVisible((expanded) && (!permitted));
	}

	/**
	 * These static bridges let the package's helper classes reach this panel's private members.
	 */
	static void handleEventFor(AttachedOrderPanel panel, AttachedOrderEvent event) {
		panel.handleEvent(event);
	}

	static boolean isSelectedFor(AttachedOrderPanel panel) {
		return panel.selected;
	}

	static void updateVisibilityFor(AttachedOrderPanel panel, boolean expanded) {
		panel.updateVisibility(expanded);
	}

	static Container invalidateUpFor(Container container) {
		return invalidateUp(container);
	}

	static AttachedOrderManager getModelFor(AttachedOrderPanel panel) {
		return panel.model;
	}

	static JPanel getContentPanelFor(AttachedOrderPanel panel) {
		return panel.contentPanel;
	}

	static void requestUpdateFor(AttachedOrderPanel panel) {
		panel.requestUpdate();
	}

	static AttachedStateButton getStateButtonFor(AttachedOrderPanel panel) {
		return panel.stateButton;
	}

	static AbstractAttachedSection getSectionControllerFor(AttachedOrderPanel panel) {
		return panel.sectionController;
	}
}
