package jclient;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jsecdef.ResultAcceptor;
import jsecdef.batch.BatchResultListener;

/**
 * Looks contracts up by contract id and exchange. A request for a pair that is already pending
 * waits for the same answer.
 */
public class RequestRegistry {

	final AppContext context;
	final Map<ConidExchangePair, ContractRequest> pending = new HashMap<>();

	RequestRegistry(AppContext context) {
		this.context = context;
		context.getSettings().addPropertyChangeListener(new CusipListener(this));
	}

	/** The listener gets the records of the pairs once all of them are answered. */
	public void request(ArConidExchangePair pairs, BatchResultListener listener) {
		LinkedHashSet<ConidExchangePair> distinct = new LinkedHashSet<>(pairs);
		BatchRequest batch = new BatchRequest(distinct.size(), listener);
		for (ConidExchangePair pair : distinct) {
			request(pair, batch);
		}
	}

	void request(ConidExchangePair pair, ResultAcceptor acceptor) {
		synchronized (pending) {
			ContractRequest request = pending.get(pair);
			if (request != null) {
				request.add(acceptor);
				return;
			}
			pending.put(pair, new ContractRequest(acceptor));
		}
		ContractSpec spec = new ContractSpec();
		spec.setContractId(pair.getConid());
		spec.setExchange(pair.getExchange());
		context.getContractService().request(spec, new PendingRequestHandler(this, pair));
	}

	/** Looks the contracts of the quote page up again, so that they get their CUSIP. */
	void reloadCusip() {
		CustomTableRow page = context.getMainFrame().getQuotePage().getRows();
		for (OrderRecord record : page.getRecords()) {
			request(record.getConidExchangePair(), new SingleResultAcceptor(page));
		}
	}
}
