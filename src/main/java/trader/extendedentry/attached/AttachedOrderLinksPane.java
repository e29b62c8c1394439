/*
 * Shows a read-only HTML text pane in which each LinkAction becomes a hyperlink in the given
 * color, placed into the format text. Link number n labels actions[n]. A listener built with this
 * pane handles clicks, and getActions exposes the same array so the package can match link numbers
 * to actions.
 */
package trader.extendedentry.attached;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import jutils.Log;

import trader.action.LinkAction;

import obtator.trader.common.Colors;

/**
 * common links panel for attached orders
 */
public class AttachedOrderLinksPane extends JTextPane {
	private final LinkAction[] actions;

	public AttachedOrderLinksPane(String text, Color color, LinkAction[] actions) {
		this.actions = actions;
		String[] links = new String[this.actions.length];
		int i = 0;
		// getRGB puts alpha in the top byte, so dropping the first two hex digits leaves RRGGBB;
		// for example, opaque red 0xFFFF0000 gives "ff0000".
		String colorRgb = Integer.toHexString(color.getRGB()).substring(2);
		for (LinkAction action : this.actions) {
			String linkLabel = action.getLabel();
			// i++ sets the link number and also moves to the next slot in links.
			links[i] = Log.link(i++, "<font color=#" + colorRgb + ">" + linkLabel);
		}
		setEditorKit(new HTMLEditorKit());
		setHighlighter(null);
		setEditable(false);
		putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setFont(UIManager.getFont("TextField.font"));
		setOpaque(true);
		setBackground(Colors.panelBackground());

		setText(Log.html(Log.format(text, (Object[]) links)));
		addHyperlinkListener(new ActionLinkListener(this));
	}

	static LinkAction[] getActions(AttachedOrderLinksPane pane) {
		return pane.actions;
	}
}
