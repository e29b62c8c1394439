/*
 * Turns a contract event into an order key, stores that key and the account on the order manager,
 * then hands the key to the shared application context.
 */
package jclient;

import jaccount.models.Account;
import jfix.OrderKey;
import jutils.ResultListener;

class OrderEventHandler implements ResultListener<ContractEvent> {

	OrderEventHandler(OrderManager om) {
		this.owner = om;
	}

	@Override
	public void onResult(ContractEvent event, Account acct) {
		OrderKey key = new OrderKey(event.id, event.source);
		this.owner.setRecordKey(key.value());
        this.owner.setAccount(acct);
        AppContext.instance().process(key);
		
	}
	
	final OrderManager owner;

}
