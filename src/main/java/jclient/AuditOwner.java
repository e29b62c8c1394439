package jclient;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

import portfolio.PortfolioChange;

/**
 * A panel whose figures are audited: its spinner shows their total, a total off the mark is
 * reported, and its status line tells each change.
 */
public abstract class AuditOwner extends JPanel {
	protected final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	protected final JLabel status = new JLabel(" ");

	protected AuditOwner() {
		spinner.setName("total");
		status.setName("status");
	}

	AuditOwner getSpinnerPanel() {
		return this;
	}

	JSpinner getSpinner() {
		return spinner;
	}

	/** Shows the total, and the error of the audit where there is one. */
	protected void report(double total, String error) {
		Log.invokeLater(new SpinnerValueSetter(this, total));
		if (error != null) {
			Log.invokeLater(new AuditErrorDisplay(error));
		}
	}

	protected void changed(PortfolioChange change) {
		PortfolioChangeInfo info = new PortfolioChangeInfo(change);
		status.setText(Language.format("Portfolio_" + info.getEventType(), new Object[] { info.getDetail(), info.getCount() }));
	}
}
