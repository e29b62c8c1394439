/*
 * Holds an exercise order's fields as the server last sent them and notifies registered observers.
 * update overwrites every field from a message and then calls addOrder on each observer, and
 * remove calls removeOrder. The constructor runs update before any observer can be added, so
 * creating an order notifies no one.
 */
package trader.exercise.data;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jfix.FixConstants;
import jfix.FixMessage;
import jfix.OrderType;

/** 
   An exercise order, as the server last sent it.
**/
public class Order {

   /**
    * A copy-on-write set, so an observer may add or remove itself during a notification without
    * disturbing the loop, and each observer is held at most once.
    */
   private final Set<OrderObserver> observers = new CopyOnWriteArraySet<>();

   private String    symbol;
   private int       count;
   private int       position;
   private int       quantity;
   private double    price;
   private String    status;
   private String    accountId;
   private OrderType type;
   private boolean   tracked;

   public Order( FixMessage msg) {
      update( msg);
   }

   /** Takes the server's values and tells the observers. */
   public void update( FixMessage msg) {
      this.symbol = msg.get( FixConstants.EX_SYMBOL);
      this.count = msg.getInt( FixConstants.EX_COUNT);
      this.position = msg.getInt( FixConstants.EX_POSITION);
      this.quantity = msg.getInt( FixConstants.EX_QUANTITY);
      this.price = msg.getDouble( FixConstants.EX_PRICE);
      this.status = msg.get( FixConstants.EX_STATUS);
      this.accountId = msg.get( FixConstants.ACCOUNT);
      this.type = OrderType.valueOf( msg.get( FixConstants.EX_TYPE));
      // Only the exact string "Y" marks the order tracked; any other value, null included, gives
      // false.
      this.tracked = "Y".equals( msg.get( FixConstants.EX_TRACKED));

      // Changes also reach observers through addOrder, so addOrder must handle an order it already
      // holds.
      for (OrderObserver observer : this.observers) {
         observer.addOrder( this);
      }
   }

   /** The order is gone: tells the observers. */
   public void remove() {
      for (OrderObserver observer : this.observers) {
         observer.removeOrder( this);
      }
   }

   public void addObserver( OrderObserver observer) {
      this.observers.add( observer);
   }

   public void removeObserver( OrderObserver observer) {
      this.observers.remove( observer);
   }

   public String getSymbol() {
      return this.symbol;
   }

   public int getCount() {
      return this.count;
   }

   public int getPosition() {
      return this.position;
   }

   public int getQuantity() {
      return this.quantity;
   }

   public double getPrice() {
      return this.price;
   }

   public String getStatus() {
      return this.status;
   }

   public String getAccountId() {
      return this.accountId;
   }

   public OrderType getType() {
      return this.type;
   }

   public boolean isTracked() {
      return this.tracked;
   }

   /**
    * The status comparisons are exact and case-sensitive, so a status of "active" counts as
    * neither active nor complete.
    */
   public boolean isActive() {
      return "Active".equals( this.status);
   }

   public boolean isComplete() {
      return "Complete".equals( this.status);
   }
}
