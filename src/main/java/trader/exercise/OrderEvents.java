package trader.exercise;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jfix.FixConstants;
import jfix.FixMessage;

import trader.exercise.data.Order;
import trader.exercise.data.OrderObserver;

/** 
   The exercise orders by id, and the observers told of new ones.
**/
public class OrderEvents {

   private final Map<String, Order>  orders = new LinkedHashMap<>();
   private final List<OrderObserver> observers = new ArrayList<>();

   /** Registers the observer and hands it the orders known so far. */
   public void register( OrderObserver observer) {
      this.observers.add( observer);
      for (Order order : this.orders.values()) {
         observer.addOrder( order);
      }
   }

   /** A new or changed order from the server, or one that is gone. */
   void onMessage( FixMessage msg) {
      String id = msg.get( FixConstants.EX_ORDER_ID);
      Order order = this.orders.get( id);

      if (FixConstants.EXERCISE_REMOVED.equals( msg.getType())) {
         if (order != null) {
            this.orders.remove( id);
            order.remove();
         }
      } else if (order != null) {
         order.update( msg);
      } else {
         order = new Order( msg);
         this.orders.put( id, order);
         for (OrderObserver observer : this.observers) {
            observer.addOrder( order);
         }
      }
   }
}
