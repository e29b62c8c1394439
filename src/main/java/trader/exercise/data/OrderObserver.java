package trader.exercise.data;

/** 
   Told of the orders that come, change and go.
**/
public interface OrderObserver {

   /** A new or changed order. */
   boolean addOrder( Order order);

   /** An order that is gone. */
   void removeOrder( Order order);
}
