package jtscomponents.html;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

/**
 * Makes read-only panes of HTML text.
 */
public class HtmlPaneFactory {
	private static final HtmlPaneFactory instance = new HtmlPaneFactory();

	public static HtmlPaneFactory getInstance() {
		return instance;
	}

	/** A pane of the text; the listener, if any, follows its links. */
	public JTextPane createPane(String html, HyperlinkListener listener) {
		JTextPane pane = new JTextPane();
		pane.setContentType("text/html");
		pane.setText(html);
		pane.setEditable(false);
		if (listener != null)
			pane.addHyperlinkListener(listener);
		return pane;
	}
}
