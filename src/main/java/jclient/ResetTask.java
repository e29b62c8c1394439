package jclient;

/**
 * Ends an import a while after it started: the parser is free again and a portfolio gets its
 * cursor back and is audited.
 */
class ResetTask implements Runnable {
	private final BaseColumnParser parser;

	ResetTask(BaseColumnParser parser) {
		this.parser = parser;
	}

	public void run() {
		BaseColumnParser.setImporting(false);
		if (BaseColumnParser.getPortfolio(parser) != null) {
			BaseColumnParser.getPortfolio(parser).getView().getContentComponent().setCursor(BaseColumnParser.getPreviousCursor(parser));
			BaseColumnParser.getPortfolio(parser).audit();
		}
	}
}
