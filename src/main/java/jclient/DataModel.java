package jclient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jclient.record.RecordSubscriber;

import jfix.FixConstants;
import jfix.FixMessage;

/**
 * The market data of a contract record: its latest quote and its subscribers. The server
 * streams the quotes while the record has a subscriber. Used on the event thread.
 */
public class DataModel {

	private final OrderRecord record;
	private final Set<RecordSubscriber> subscribers = new LinkedHashSet<>();
	private QuoteRecord quote = new QuoteRecord(new FixMessage(FixConstants.MARKET_DATA));

	DataModel(OrderRecord record) {
		this.record = record;
	}

	/** Subscribing twice counts once. */
	public void subscribe(RecordSubscriber subscriber, int flags) {
		if (subscribers.add(subscriber) && subscribers.size() == 1) {
			send(FixConstants.MARKET_DATA_SUBSCRIBE);
		}
	}

	public void unsubscribe(RecordSubscriber subscriber) {
		if (subscribers.remove(subscriber) && subscribers.isEmpty()) {
			send(FixConstants.MARKET_DATA_CANCEL);
		}
	}

	public boolean isSubscribed() {
		return !subscribers.isEmpty();
	}

	public QuoteRecord getRecord(KeepAlivePreference preference) {
		return quote;
	}

	/** Takes a quote of the server and tells the subscribers. */
	public void onQuote(FixMessage msg) {
		quote = new QuoteRecord(msg);
		for (RecordSubscriber s : new ArrayList<>(subscribers)) {
			if (s instanceof RecordListener) {
				((RecordListener) s).onRecordChanged(quote);
			}
			if (s instanceof DataModelListener) {
				((DataModelListener) s).onChanged(this);
			}
		}
	}

	/** Starts the quotes again, as after a new login. */
	void resubscribe() {
		if (isSubscribed()) {
			send(FixConstants.MARKET_DATA_SUBSCRIBE);
		}
	}

	private void send(String type) {
		if (!OrderRecord.isEmpty(record) && AppContext.getInstance().getConnection() != null) {
			AppContext.getInstance().getConnection().send(new FixMessage(type)
					.set(FixConstants.CONTRACT_ID, record.getContractId())
					.set(FixConstants.CONTRACT_EXCHANGE, record.getConidExchangePair().getExchange()));
		}
	}
}
