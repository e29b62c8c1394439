package jclient;

import javax.swing.JButton;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The panel of a page's rows: a page of an import can be closed, the default page not.
 */
public class RowPanel extends JPanel {
	public RowPanel(CustomTableRow row) {
		if (!isDefault()) {
			JButton close = new JButton(Language.getString("Close_page"));
			close.setName("closePage");
			close.addActionListener(e -> AppContext.getInstance().getContractFilter().closePage(row));
			add(close);
		}
	}

	public boolean isDefault() {
		return false;
	}
}
