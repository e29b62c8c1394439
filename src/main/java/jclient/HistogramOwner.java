/*
 * Shows a histogram window for one contract: the constructor builds the panel and sends the first
 * query, the panel's refresh button sends later ones through query, and complete either fills the
 * panel or shows the error text.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;

import hmdscore.xml.Query;
import hmdscore.xml.QueryError;
import hmdscore.xml.Request;

import ji18n.Language;

/**
 * The window of a histogram of a contract's prices, as the server has them.
 */
class HistogramOwner extends JFrame {
	final HistogramPanel panel;

	HistogramOwner(List<OrderRecord> contracts, OrderRecord contract) {
		super(Language.getString("Histogram"));
		setName("histogram");
		panel = new HistogramPanel(this, contracts, contract);
		add(panel);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// Undoes the font registration the panel makes in its constructor; this runs
				// because DISPOSE_ON_CLOSE disposes the window on close.
				AppContext.getInstance().getFontManager().removeListener(panel);
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(640, 400);
		setLocationRelativeTo(null);
		query(contract);
	}

	void query(OrderRecord contract) {
		Request request = new Request(contract.getContractId(), contract.getExchange(), contract.getDisplayName());
		HistogramCallback callback = new HistogramCallback(this, request);
		panel.ask(contract, callback);
		panel.getQueryService().request(new Query(request), callback);
	}

	void complete(Request request, QueryError qe) {
		// A null error means the request now holds the buckets for the panel to show.
		if (qe == null) {
			panel.show(request);
		} else {
			panel.bar.setStatus(qe.getText());
		}
	}
}
