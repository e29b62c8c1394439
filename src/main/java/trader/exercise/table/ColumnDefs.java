/*
 * Makes the six columns of the exercise tables, each from a bundle key for its header and a getter
 * of Order. A column's renderer takes the cell value to be the row's Order and shows the getter's
 * result. compare sorts two orders by that same getter, so the sort follows the values shown.
 */
package trader.exercise.table;

import java.util.function.Function;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import ji18n.Language;

import jcolumn.sort.SortableColumn;

import trader.exercise.data.Order;

/** 
   The columns of the exercise tables: each shows and sorts by one field of the row's order.
**/
class ColumnDefs {

   static TableColumn symbolColumn() {
      return new OrderColumn( "Exercise_symbol", Order::getSymbol);
   }

   static TableColumn countColumn() {
      return new OrderColumn( "Exercise_count", Order::getCount);
   }

   static TableColumn positionColumn() {
      return new OrderColumn( "Exercise_position", Order::getPosition);
   }

   static TableColumn quantityColumn() {
      return new OrderColumn( "Exercise_quantity", Order::getQuantity);
   }

   static TableColumn priceColumn() {
      return new OrderColumn( "Exercise_price", Order::getPrice);
   }

   static TableColumn statusColumn() {
      return new OrderColumn( "Exercise_status", Order::getStatus);
   }

   private static class OrderColumn extends TableColumn implements SortableColumn {

      /**
       * Getters returning int or double are boxed to Integer or Double, which are Comparable, so
       * one field type serves every column.
       */
      private final Function<Order, Comparable> field;

      OrderColumn( String key, Function<Order, Comparable> field) {
         this.field = field;
         setHeaderValue( Language.getString( key));
         setCellRenderer( new DefaultTableCellRenderer() {
            @Override
            protected void setValue( Object order) {
               // The cell value is cast to Order, so the model must put whole orders in these
               // columns' cells.
               super.setValue( field.apply( (Order) order));
            }
         });
      }

      @SuppressWarnings("unchecked")
      public int compare( Object a, Object b) {
         // Both values come from the same getter and so share a type: counts 3 and 7 give a
         // negative result. The value from the first order must not be null.
         return this.field.apply( (Order) a).compareTo( this.field.apply( (Order) b));
      }
   }
}
