package trader.common.data;

import jclient.OrderRecord;

/**
 * The data of an order being entered, which follows its product.
 */
public interface OrderData {
	void setProduct(OrderRecord product);
}
