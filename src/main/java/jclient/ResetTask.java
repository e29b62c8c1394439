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
		BaseColumnParser.importing = false;
		if (parser.portfolioPanel != null) {
			parser.portfolioPanel.getView().getContentComponent().setCursor(parser.previousCursor);
			parser.portfolioPanel.audit();
		}
	}
}
