/*
 * Lays out a contract picker and refresh button, a bar chart beside a table of price buckets, and
 * fundamentals below. Refresh, or a new pick in the combo, asks the owner window to query again.
 * show then copies the answer's buckets into the list that both the chart and the table read, and
 * the chart repaints from that list in the small font from the font manager.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import feature.mdbuttons.ButtonBar;

import hmdscore.delayed.DelayedQueryListener;
import hmdscore.delayed.QueryService;
import hmdscore.xml.Request;

import ji18n.Language;

/**
 * A histogram of a contract's prices: a bar and a row per bucket of prices, under the buttons
 * that pick the contract and ask again.
 */
class HistogramPanel extends JPanel implements FontChangeListener {
	final ButtonBar bar;
	private final DefaultTableModel table = new DefaultTableModel(new Object[] { Language.getString("Price"), Language.getString("Count") }, 0);
	private final FundamentalsOwner fundamentals = new FundamentalsOwner();
	/**
	 * Each entry is {price, count}; both the chart's painting and show use it.
	 */
	private final List<double[]> buckets = new ArrayList<>();
	private final JComponent chart = new JComponent() {
		@Override
		protected void paintComponent(Graphics g) {
			// Starting at 1 keeps the division below finite when every count is zero or there are
			// no buckets.
			double max = 1;
			for (double[] b : buckets) {
				max = Math.max(max, b[1]);
			}
			// Integer width per bucket: 640 pixels over 8 buckets gives 80, and each bar is inset
			// one pixel on each side.
			int w = buckets.isEmpty() ? 0 : getWidth() / buckets.size();
			int h = getHeight() - g.getFontMetrics().getHeight();
			for (int i = 0; i < buckets.size(); i++) {
				// Heights scale to the largest count: with h at 300, a count of 5 against a
				// maximum of 10 gives a bar of 150.
				int barHeight = (int) (h * buckets.get(i)[1] / max);
				g.setColor(getForeground());
				g.fillRect(i * w + 1, h - barHeight, w - 2, barHeight);
				String label = String.valueOf(buckets.get(i)[0]);
				// A label wider than its bucket is not drawn, so labels never overlap.
				if (g.getFontMetrics().stringWidth(label) < w) {
					g.drawString(label, i * w + 1, getHeight() - 2);
				}
			}
		}
	};
	DelayedQueryListener delayedListener;

	HistogramPanel(HistogramOwner owner, List<OrderRecord> contracts, OrderRecord contract) {
		super(new BorderLayout());
		ComboBoxOwner combo = new ComboBoxOwner(contracts, contract);
		JButton refresh = new JButton(Language.getString("Refresh"));
		refresh.setName("histogramRefresh");
		bar = new ButtonBar(combo, refresh);
		refresh.addActionListener(e -> {
			OrderRecord picked = combo.pick();
			if (picked == null) {
				bar.setStatus(Language.getString("Unknown_contract"));
			} else {
				owner.query(picked);
			}
		});
		// Choosing a contract reruns the refresh action, so both paths share the null check.
		combo.addActionListener(e -> refresh.doClick());
		chart.setName("chart");
		JTable rows = new JTable(table);
		rows.setName("buckets");
		add(bar, BorderLayout.NORTH);
		add(new DividedPanel(chart, new JScrollPane(rows)), BorderLayout.CENTER);
		add(fundamentals, BorderLayout.SOUTH);
		AppContext.getInstance().getFontManager().addFontListenerAndNotify(this);
	}

	QueryService getQueryService() {
		return AppContext.getInstance().getQueryService();
	}

	/** A query of the contract starts; its answer goes to the listener, also when delayed. */
	void ask(OrderRecord contract, DelayedQueryListener listener) {
		delayedListener = listener;
		fundamentals.setContract(contract);
		bar.setStatus(" ");
	}

	void show(Request request) {
		buckets.clear();
		buckets.addAll(request.getBuckets());
		table.setRowCount(0);
		int count = 0;
		for (double[] b : buckets) {
			table.addRow(new Object[] { b[0], (int) b[1] });
			// Compound assignment narrows the sum to int, so counts 2.0 and 3.5 give 5.
			count += b[1];
		}
		bar.setStatus(Language.format("Histogram_of", new Object[] { request.getSymbol(), count }));
		chart.repaint();
	}

	@Override
	public void onFontChanged(Font base, Font small) {
		chart.setFont(small);
	}
}
