/*
 * Shows a rebalance portfolio as a three-column table of contract, description and weight, filled
 * by importing the file named in a text field. The import hands this panel to the parser; add
 * appends a row per contract and announces it as an added change. audit sums the numeric weights,
 * reports a message unless the total is 100, and announces the import with the row count. Import
 * failures are shown in a message window instead of being thrown from the button.
 */
package trader.rebalance.portfolio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import ia.ChangeDetail;

import jclient.AuditOwner;
import jclient.BaseColumnParser;
import jclient.OrderRecord;

import ji18n.Language;

import jutils.Log;

import portfolio.BatchPortfolioChange;
import portfolio.PortfolioChange;
import portfolio.PortfolioChangeEvent;

/**
 * A portfolio to rebalance: its contracts with their weights in percent, imported from a file;
 * the weights must add up to 100.
 */
public class PortfolioPanel extends AuditOwner {
	private final DefaultTableModel model = new DefaultTableModel(new Object[] { Language.getString("Contract"),
			Language.getString("Description"), Language.getString("Weight") }, 0);
	private final JTable table = new JTable(model);

	public PortfolioPanel() {
		setLayout(new BorderLayout());
		setName("portfolio");
		table.setName("portfolioTable");
		JTextField file = new JTextField(24);
		file.setName("rebalanceFile");
		JButton importButton = new JButton(Language.getString("Import"));
		importButton.setName("rebalanceImport");
		importButton.addActionListener(e -> {
			try {
				new BaseColumnParser().importFile(file.getText(), this);
			} catch (IOException | RuntimeException x) {
				Log.showMessage(this, x.toString(), Language.getString("Rebalance"));
			}
		});
		JPanel bar = new JPanel();
		bar.add(file);
		bar.add(importButton);
		bar.add(new JLabel(Language.getString("Total")));
		bar.add(spinner);
		add(bar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
	}

	public PortfolioPanel getView() {
		return this;
	}

	public Component getContentComponent() {
		return table;
	}

	public void add(OrderRecord contract, double weight) {
		// An unset weight is stored as an empty string, which audit counts as 0 because it is not
		// a Double.
		model.addRow(new Object[] { contract.getSymbol(), contract.getDescription(), Log.isUnset(weight) ? "" : weight });
		changed(new PortfolioChange(PortfolioChangeEvent.EventType.ADDED, new ChangeDetail(contract.getSymbol()), true));
	}

	/** Totals the weights given. */
	public void audit() {
		double total = 0;
		for (int i = 0; i < model.getRowCount(); i++) {
			// Only Double cells add up; for example 60.0, 40.0 and an empty cell total 100.
			total += model.getValueAt(i, 2) instanceof Double ? (Double) model.getValueAt(i, 2) : 0;
		}
		// A total within 1e-6 of 100 passes with a null message; 99.5 instead reports the
		// formatted Weights_total text.
		report(total, Math.abs(total - 100) < 1e-6 ? null : Language.format("Weights_total", new Object[] { total }));
		// The batch change carries the row count, alongside the single-row changes sent from add.
		changed(new BatchPortfolioChange(PortfolioChangeEvent.EventType.IMPORTED, null, model.getRowCount()));
	}
}
