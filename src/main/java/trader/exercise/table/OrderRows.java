package trader.exercise.table;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.Sorter;

import trader.exercise.data.Order;

/** 
   The rows of an exercise table: its orders, in the order shown.
**/
class OrderRows {

   private final List<Order> orders;

   /** Rows of the model, over the given list, or a new one when it is null. */
   OrderRows( ExerciseTableModel model, List<Order> orders) {
      this.orders = (orders != null) ? orders : new ArrayList<>();
   }

   Order get( int row) {
      return this.orders.get( row);
   }

   int indexOf( Order order) {
      return this.orders.indexOf( order);
   }

   void add( Order order) {
      this.orders.add( order);
   }

   int size() {
      return this.orders.size();
   }

   /** Removes the order; gives the row it stood in, or -1. */
   int remove( Order order) {
      int row = this.orders.indexOf( order);
      if (row != -1) {
         this.orders.remove( row);
      }
      return row;
   }

   void sort( Sorter sorter) {
      this.orders.sort( sorter);
   }

   List<Order> getOrders() {
      return this.orders;
   }
}
