/*
 * Builds the quote page: a RowView over a CustomTableRow with symbol, bid, ask and last columns, a
 * details label under it and a button bar above it. The details label is rebuilt by showDetails
 * whenever the selection or the model changes. The Buy and Sell buttons hand the selected row's
 * contract and a side to the main frame. The id picks between the default page, built with id 0,
 * and a page of an import, which gets its own id and a RowPanel.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import jcolumn.Layout;

import jfix.FixOrder;

import jtable.basic.IColumn;

import jtable.jtsrow.RowView;

import jutils.Log;

import trader.tab.TabContext;
import trader.tab.TabPanel;

/**
 * The quote page of the main window: the table of contracts and spreads with their bid, ask and
 * last, and the details of the selected row under it.
 */
public class QuotePage extends TabPanel {

	private final CustomTableRow rows;
	private final RowView table;
	private final JLabel details = new JLabel(" ");
	private final Layout layout = new Layout("Quotes");

	public QuotePage() {
		this(0);
	}

	/** The quote page (0), or a page of an import. */
	QuotePage(int id) {
		setLayout(new BorderLayout());
		setName("quotePage");
		List<IColumn> columns = Arrays.asList(new SymbolColumn(), new PriceColumn("Bid", 4), new PriceColumn("Ask", 5), new PriceColumn("Last", 7));
		// Id 0 uses the constructor without an id; any other id is passed on to the rows.
		rows = id == 0 ? new CustomTableRow(new TabContext(this), columns) : new CustomTableRow(id, new TabContext(this), columns);
		table = new RowView(rows);
		// The rows are given the view that shows them once the view exists.
		rows.setTable(table);
		add(new JScrollPane(table), BorderLayout.CENTER);
		details.setName("details");
		details.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		add(details, BorderLayout.SOUTH);
		table.getSelectionModel().addListSelectionListener(e -> showDetails());
		// Listening to the model as well as the selection keeps the details current when the
		// selected row's data changes.
		rows.addTableModelListener(e -> showDetails());
		// a new order on the selected row's contract
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The loop variable is a fresh value on each pass, so each button's lambda captures its
		// own side.
		for (char side : new char[] { FixOrder.BUY, FixOrder.SELL }) {
			JButton button = new JButton(Language.getString(side == FixOrder.BUY ? "Buy" : "Sell"));
			button.setName(side == FixOrder.BUY ? "buy" : "sell");
			button.addActionListener(e -> newOrder(side));
			bar.add(button);
		}
		// The default page gets a DefaultPanel; a page of an import gets a RowPanel, whose close
		// button needs isDefault to return false.
		bar.add(id == 0 ? new DefaultPanel(rows) : new RowPanel(rows));
		add(bar, BorderLayout.NORTH);
	}

	private void newOrder(char side) {
		int index = table.getSelectedRow();
		// With no selection the empty record stands in, and the isEmpty check below then does
		// nothing.
		OrderRecord contract = index < 0 ? OrderRecord.EMPTY : rows.getRow(index).getContract();
		if (!OrderRecord.isEmpty(contract)) {
			AppContext.getInstance().getMainFrame().newOrder(contract, side);
		}
	}

	public CustomTableRow getRows() {
		return rows;
	}

	/** The contract of the selected row, with its trading hours. */
	private void showDetails() {
		int index = table.getSelectedRow();
		if (index < 0) {
			// A single space, as at construction, rather than empty text.
			details.setText(" ");
			return;
		}
		LayoutRow row = rows.getRow(index);
		OrderRecord contract = row.getContract();
		// HTML text lets the label break lines with <br>.
		StringBuilder sb = new StringBuilder("<html><b>").append(row.getTitle(layout)).append("</b>");
		if (!OrderRecord.isEmpty(contract)) {
			sb.append(' ').append(contract.getExchange()).append(' ').append(contract.getCurrency());
			// The CUSIP is shown only when the CUSIP option is enabled and the contract has one.
			if (AppContext.getInstance().getContractSettings().getCusipOptions().isEnabled() && Log.isNotEmpty(contract.getCusip())) {
				sb.append(" CUSIP ").append(contract.getCusip());
			}
			TradingHours hours = TradingHours.parse(contract.getTradingHours());
			if (hours.getDayOpenType() != null) {
				sb.append("<br>").append(hours.getLabelFull()).append(": ").append(hours.formatDayOpen())
						.append(" - ").append(hours.formatDayClose());
			}
			// The extended hours line needs both a pre-open and a post-end type; with only one of
			// them it is left out.
			if (hours.getPreOpenType() != null && hours.getPostEndType() != null) {
				sb.append("<br>").append(Language.getString("Extended_hours")).append(": ")
						.append(hours.formatPreOpen()).append(" - ").append(hours.formatPostEnd());
			}
		}
		details.setText(sb.append("</html>").toString());
	}

	// the rows of the page as its tab shows them
	CustomTableRow getTableRow() {
		return rows;
	}
}
