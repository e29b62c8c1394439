package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jfix.ConidExchangePair;
import jfix.FixConstants;
import jfix.FixMessage;

import jsecdef.SecurityDefinition;

/**
 * Makes the records of contract definitions: one record per contract and exchange, brought up
 * to date by each new definition, so that all its rows share its market data.
 */
public class ContractFactory {

	private final Map<ConidExchangePair, ContractRecord> records = new ConcurrentHashMap<>();

	public ContractRecord fromDefinition(SecurityDefinition definition) {
		ContractRecord record = records.computeIfAbsent(
				new ConidExchangePair(definition.getConid(), definition.getExchange()), k -> new ContractRecord());
		record.setDefinition(definition, find(definition.getUnderlyingId()));
		return record;
	}

	private ContractRecord find(int conid) {
		for (ContractRecord r : records.values()) {
			if (conid != 0 && r.getContractId() == conid) {
				return r;
			}
		}
		return null;
	}

	void onQuote(FixMessage msg) {
		ContractRecord record = records.get(new ConidExchangePair(msg.getInt(FixConstants.CONTRACT_ID),
				msg.get(FixConstants.CONTRACT_EXCHANGE)));
		if (record != null) {
			SwingUtilities.invokeLater(() -> record.marketData().onQuote(msg));
		}
	}

	void resubscribe() {
		for (ContractRecord r : records.values()) {
			r.marketData().resubscribe();
		}
	}
}
