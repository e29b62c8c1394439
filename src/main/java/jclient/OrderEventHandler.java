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
		OrderKey record = new OrderKey(event.id, event.source);
		this.owner.setRecordKey(record.value());
        this.owner.setAccount(acct);
        AppContext.instance().process(record);
		
	}
	
	final OrderManager owner;

}
