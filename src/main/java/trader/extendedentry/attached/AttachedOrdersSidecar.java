/*
 * Side panel for the active dialog where the user picks the scope for attached-order settings and
 * sees two option links. The scope row is a sentence whose "%" word is swapped for a combo of two
 * texts built from the parent order's symbol and security type. Apply maps the combo index to an
 * AttachedOrdersSettingsScope and passes it to the listener. scheduleRefresh queues a PackTask on
 * the event thread through Log.runOnEventThread.
 */
package trader.extendedentry.attached;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import jclient.AppContext;
import jclient.OrderRecord;

import ji18n.Language;

import jtscomponents.html.HtmlPaneFactory;
import jtscomponents.sidecar.Sidecar;
import jtscomponents.sidecar.SidecarAnchor;
import jtscomponents.sidecar.SidecarPanel;

import jutils.Log;

import trader.common.FontUtil;
import trader.common.tag.Tags;

public class AttachedOrdersSidecar extends Sidecar implements ActionListener {
	private static final int GAP = 4;
	private static final Color grayColor = Color.GRAY;
	private static final String hyperlinkHtmlPrefix = "<html>&bull; <a href='x' style='color: #808080'><b>";
	private static final String hyperlinkHtmlSuffix = "</b></a>";
	private static final String htmlEnd = "</html>";
	private static final int LABEL_WIDTH = 60;
	private final AttachedOrderManager model;
	private final AttachedOrdersListener listener;
	private JComboBox scopeCombo;

	/**
	 * A fixed size reported to the Sidecar base, independent of the content.
	 */
	@Override
	public int getPreferredWidth() {
		return 330;
	}

	@Override
	public int getPreferredHeight() {
		return 100;
	}

	public AttachedOrdersSidecar(AttachedOrderManager manager, AttachedOrdersListener ordersListener) {
		// createAnchor calls getDialog again, so the sidecar and its anchor each take the active
		// dialog at construction. The cast requires that dialog to be a JDialog.
		super(getDialog(), createAnchor());

		this.model = manager;
		this.listener = ordersListener;

		// Runs after model is assigned, because createScopeRow reads this.model.getParentOrder().
		getContainer().setPanel(createContentPanel());
	}

	private SidecarPanel createContentPanel() {
		SidecarPanel contentPanel = new SidecarPanel(Tags.SIDECAR_TITLE.text());
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(createSettingsPanel(), "North");

		return contentPanel;
	}

	/**
	 * Stacks the scope row, a 20-pixel vertical gap and the option links from top to bottom.
	 */
	private JPanel createSettingsPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		panel.add(createScopeRow(), "North");
		panel.add(Box.createVerticalStrut(20), "Center");

		panel.add(createOptionsBox(), "South");

		return panel;
	}

	private static JComponent makeTransparent(JComponent component) {
		component.setOpaque(false);

		return component;
	}

	private static Component createOptionsBox() {
		Box box = Box.createVerticalBox();
		box.setOpaque(false);
		box.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

		JLabel label = new JLabel(Tags.OPTIONS_HEADER.textWith(":"));
		label.setForeground(grayColor);
		box.add(makeTransparent(FontUtil.styleLabel((Component) label)));

		// These are Language lookup keys, resolved in addHyperlink, not display text.
		addHyperlink(box, "Hotkeys_that_add_StopLoss_Brackets", new NoOpRunnable());
		addHyperlink(box, "Automatically_attach_StopLoss_Brackets", new NoOpTask());

		return box;
	}

	private static void addHyperlink(Box box, String key, Runnable onClick) {
		// The three strings given with the key are the link opening, link closing and html end
		// markup.
		String html = Language.format(key, new String[] { hyperlinkHtmlPrefix, hyperlinkHtmlSuffix, htmlEnd });
		JTextPane pane = HtmlPaneFactory.getInstance().createPane(html, null);
		pane.setOpaque(false);
		pane.setForeground(grayColor);
		pane.addHyperlinkListener(new RunnableHyperlinkListener(onClick));
		box.add(makeTransparent(pane));
	}

	/**
	 * Builds the two scope choices in a fixed order that actionPerformed relies on: index 0 is the
	 * same-security-type text and index 1 the same-underlying text. For symbol XYZ whose security
	 * type displays as "Stock", SAME_SEC_TYPE_SCOPE gets "stock" and SAME_UNDERLYING_SCOPE gets
	 * "XYZ" and "stock".
	 */
	private Component createScopeRow() {
		SplitLabelPanel sentencePanel = new SplitLabelPanel(Tags.SCOPE_SENTENCE.text());

		OrderRecord record = this.model.getParentOrder().orderRecord();
		String symbol = record.getSymbol();
		String secType = record.getSecType().getDisplayName().toLowerCase();
		String sameSecTypeText = Tags.SAME_SEC_TYPE_SCOPE.format(new String[] { secType });
		String sameUnderlyingText = Tags.SAME_UNDERLYING_SCOPE.format(new String[] { symbol, secType });
		String[] options = { sameSecTypeText, sameUnderlyingText };
		this.scopeCombo = new JComboBox(options);
		// SCOPE_SENTENCE must contain "%" as a standalone space-separated word, or the combo never
		// appears in the panel.
		sentencePanel.replaceLabel("%", this.scopeCombo);
		this.scopeCombo.setForeground(grayColor);
		this.scopeCombo.setBackground(Color.DARK_GRAY);

		JButton applyButton = new JButton(Tags.APPLY_BUTTON.text());
		// The sidecar itself handles Apply in actionPerformed.
		applyButton.addActionListener(this);
		applyButton.setForeground(Color.WHITE);
		applyButton.setBackground(grayColor);
		applyButton.setFont(applyButton.getFont().deriveFont(Font.BOLD));

		// Glue above and below centers the button vertically in the East slot.
		Box box = Box.createVerticalBox();
		box.setOpaque(false);
		box.add(Box.createVerticalGlue());
		box.add(applyButton);
		box.add(Box.createVerticalGlue());

		box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(sentencePanel, "Center");
		panel.add(box, "East");

		return panel;
	}

	private static SidecarAnchor createAnchor() {
		return new SidecarWindowHost(getDialog());
	}

	private static JDialog getDialog() {
		return (JDialog) AppContext.getActiveDialog();
	}

	public void scheduleRefresh() {
		Log.runOnEventThread(new PackTask(this));
	}

	/**
	 * Index 0 selects SAME_SEC_TYPE; any other index, including -1 for no selection, selects
	 * SAME_SEC_TYPE_UNDERLYNG.
	 */
	public void actionPerformed(ActionEvent event) {
		AttachedOrdersSettingsScope scope = this.scopeCombo.getSelectedIndex() == 0 ? AttachedOrdersSettingsScope.SAME_SEC_TYPE
				: AttachedOrdersSettingsScope.SAME_SEC_TYPE_UNDERLYNG;

		// The scope is always applied for AttachedOrderManager.bracketType, whatever type is
		// active.
		this.listener.applyScope(AttachedOrderManager.bracketType, scope);
	}

	/**
	 * Shared with SplitLabelPanel so the sentence words use the sidecar's gray.
	 */
	static Color getGrayColor() {
		return grayColor;
	}
}
