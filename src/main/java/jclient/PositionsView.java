/*
 * Shows an account's positions in two table models held side by side in a SplitTablePanel: a
 * snapshot filled by reload and a stream filled while the Streaming box is ticked. The view
 * registers as a readiness listener; once a context with an account arrives, onReady sets the
 * account and schedules a ReloadTask. Every action needs that account, so the Refresh button and
 * the Streaming box do nothing before then. Answers from the position manager reach show through
 * Log.invokeLater, and each one replaces its model's rows.
 */
package jclient;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jaccount.def.AccountSpec;

import jfix.AccountPosition;

import ji18n.Language;

/**
 * The positions of the user's account: a snapshot beside the account's summary, loaded once the
 * program is logged in and on Refresh; or, while Streaming is on, the positions as they change.
 */
class PositionsView extends JPanel implements ReloadableView, ReadinessListener {
	private final DefaultTableModel snapshot = model();
	private final DefaultTableModel stream = model();
	private final SplitTablePanel tables;
	private AccountSpec account;

	PositionsView() {
		super(new BorderLayout());
		setName("positions");
		AppContext context = AppContext.getInstance();
		tables = new SplitTablePanel(context.getSessionData().customerPanel, table(snapshot, "snapshot"), table(stream, "stream"));
		JButton refresh = new JButton(Language.getString("Refresh"));
		refresh.setName("positionsRefresh");
		refresh.addActionListener(e -> reload());
		JCheckBox streaming = new JCheckBox(Language.getString("Streaming"));
		streaming.setName("streaming");
		streaming.addActionListener(e -> {
			// The check box can still be ticked before the account is set, but no stream starts.
			if (!isReady()) {
				return;
			}
			if (streaming.isSelected()) {
				// A later untick calls stop, which removes the account's stream callback.
				context.getPositionManager().stream(account, p -> Log.invokeLater(() -> show(stream, p)));
			} else {
				context.getPositionManager().stop(account);
			}
			tables.showTables(!streaming.isSelected());
		});
		JPanel bar = new JPanel();
		bar.add(refresh);
		bar.add(streaming);
		add(bar, BorderLayout.NORTH);
		add(tables, BorderLayout.CENTER);
		context.addReadinessListener(this);
	}

	private static DefaultTableModel model() {
		return new DefaultTableModel(new Object[] { Language.getString("Contract"), Language.getString("Position"),
				Language.getString("Average_cost"), Language.getString("Price"), Language.getString("Market_value_column") }, 0);
	}

	private static JScrollPane table(DefaultTableModel model, String name) {
		JTable table = new JTable(model);
		table.setName(name);
		return new JScrollPane(table);
	}

	private void show(DefaultTableModel model, AccountPosition position) {
		// Clearing first makes each answer replace the rows rather than add to them.
		model.setRowCount(0);
		for (Object[] r : position.getRows()) {
			// Market value is position times price, so 100 at 12.5 gives 1250.00; both cells must
			// hold Double values for the casts to work.
			model.addRow(new Object[] { r[0], r[1], r[2], r[3], String.format("%.2f", (Double) r[1] * (Double) r[3]) });
		}
		// Snapshot and stream answers are both stored in the session data under the account's
		// name.
		AppContext.getInstance().getSessionData().setPositions(account.getAccount(), position);
	}

	@Override
	public void reload() {
		if (isReady()) {
			AppContext.getInstance().getPositionManager().request(account, p -> Log.invokeLater(() -> show(snapshot, p)));
		}
	}

	@Override
	public boolean accept(ReadinessContext context) {
		// Only a context that carries an account makes this view ready.
		return context.getAccount() != null;
	}

	@Override
	public void onReady() {
		// The account is built from the base account's alias.
		account = new AccountSpec(AppContext.getInstance().baseAccount().alias());
		Log.invokeLater(new ReloadTask(this));
	}

	@Override
	public boolean isReady() {
		return account != null;
	}
}
