/*
 * Runs the lines of an import one after another. execute either acts at once and calls next, or,
 * for a contract, sends a lookup and lets process call next when the answer comes, so one lookup
 * finishes before the next record starts. next pulls the following record from the parser's shared
 * pendingImports iterator. A PAGE record creates a page and points the parser's dataSource at it.
 */
package jclient;

import java.util.Iterator;

import jfix.ContractDescription;

import jsecdef.DefinitionResponse;

/**
 * A line of an import file: a header, a page, a blank row, or a contract looked up by its id and
 * exchange or by its description (with a weight, for a portfolio). Executed in turn: each starts
 * the next record of its parser once it is done.
 */
class ImportRecord implements ProcessHandler {
	final BaseColumnParser parser;
	private final String kind;
	private final String text;
	private final ContractSpec contract = new ContractSpec();
	private ContractDescription description;
	/**
	 * Passed to the portfolio panel as it is when no percent weight was given.
	 */
	private double weight = Double.MAX_VALUE;

	ImportRecord(BaseColumnParser parser, String kind, String text) {
		this.parser = parser;
		this.kind = kind;
		this.text = text;
	}

	ImportRecord(BaseColumnParser parser) {
		this(parser, "BLANK", "");
	}

	ImportRecord(BaseColumnParser parser, int conid, String exchange) {
		this(parser, "CON", null);
		contract.setContractId(conid);
		contract.setExchange(exchange);
	}

	ImportRecord(BaseColumnParser parser, ContractDescription description) {
		this(parser, "DES", null);
		this.description = description;
	}

	ImportRecord(BaseColumnParser parser, ContractDescription description, double percentWeight) {
		this(parser, description);
		weight = percentWeight;
	}

	void execute() {
		// Null when the parser has no row model; only the text branch uses it.
		CustomTableRow page = parser.rowModel() == null ? null : parser.rowModel().getImportPage();
		if ("PAGE".equals(kind)) {
			ContractFilter pages = AppContext.getInstance().getContractFilter();
			pages.createPage(text, null, null, 6, "Default", false, jsetting.ShowOrderType.SHOW_ALL_ORDERS, jaccount.AccountMode.DEFAULT, null, null, false);
			parser.dataSource = new TableRowModel(pages.getSelected().getId(), pages.getSelected());
		} else if (text != null) {
			LayoutRow row = new LayoutRow(page);
			row.setText(text);
			page.insert(row);
			if ("HED".equals(kind)) {
				row.setOverline(true);
			}
		} else {
			AppContext.getInstance().getContractService().request(description != null ? description : contract, this);
			// Skips next here; process continues the chain once the definition answer arrives.
			return;
		}
		next();
	}

	@Override
	public void process(DefinitionResponse response, AppContext context, ResponseInfo info) {
		if (response.getDefinitions().isEmpty()) {
			Log.warn("import: no contract for " + (description != null ? description : contract).toMessage());
		} else {
			// Only the first of several matching definitions is used.
			ContractRecord record = context.getContractFactory().fromDefinition(response.getDefinitions().get(0));
			if (parser.portfolioPanel != null) {
				parser.portfolioPanel.add(record, weight);
			} else {
				parser.rowModel().getImportPage().insert(new LayoutRow(parser.rowModel().getImportPage(), record));
			}
		}
		next();
	}

	void next() {
		Iterator pending = parser.pendingImports;
		if (pending.hasNext()) {
			((ImportRecord) pending.next()).execute();
		}
	}
}
