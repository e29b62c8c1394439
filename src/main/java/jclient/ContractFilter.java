package jclient;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

import jaccount.AccountMode;

import jsetting.ShowOrderType;

/**
 * The pages of contracts: the quote page, and the pages that imports make, each a tab.
 */
public class ContractFilter extends TabOwner {
	private final Map<Integer, QuotePage> pages = new HashMap<>();
	private int nextId = 100;

	ContractFilter(JTabbedPane tabs, QuotePage first) {
		super(tabs, first);
		pages.put(0, first);
	}

	/**
	 * Adds a page of the name, which rows go into from now on; false for a page without a name.
	 * The other fields of a page (its layout, orders and accounts) are those of the quote page.
	 */
	public boolean createPage(String name, Object filter, Object sort, int columns, String layout, boolean locked,
			ShowOrderType orders, AccountMode accounts, Object group, Object account, boolean hidden) {
		if (name.isBlank()) {
			return false;
		}
		QuotePage page = new QuotePage(nextId++);
		tabs.addTab(name, page);
		pages.put(page.getTableRow().getId(), page);
		setSelected(page.getTableRow());
		page.getTableRow().select(name);
		return true;
	}

	public CustomTableRow getPageModel(int id) {
		return pages.get(id).getTableRow();
	}

	void closePage(CustomTableRow page) {
		tabs.remove(pages.remove(page.getId()));
		if (getSelected() == page) {
			setSelected(getPageModel(0));
		}
	}
}
