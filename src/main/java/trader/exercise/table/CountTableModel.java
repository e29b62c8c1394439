/*
 * Table model listing active orders that have a positive count, in symbol, count, price and status
 * columns. The base class calls matches after its own eligibility checks whenever an order is
 * added or updated.
 */
package trader.exercise.table;

import trader.exercise.ExerciseContext;
import trader.exercise.data.Order;

/** 
   Count table model.
**/
public class CountTableModel extends ExerciseTableModel {

   //---------------------------------------------------------------------------
   //  Methods
   //---------------------------------------------------------------------------

   /** Creates a count table model.
    * @param exercise common exercise context
    */
   public CountTableModel( ExerciseContext exercise) {
      super( exercise, createColumns());
   }

   @Override
   public boolean matches( Order order) {
      // A count of zero or less, or an inactive order, fails here, so addOrder drops the order's
      // row if it has one.
      return  (order.getCount() > 0)
         && (order.isActive());
   }

   private static ExerciseColumns createColumns() {

      ExerciseColumns columns = new ExerciseColumns();
      columns.add( ColumnDefs.symbolColumn());
      columns.add( ColumnDefs.countColumn());
      columns.add( ColumnDefs.priceColumn());
      columns.add( ColumnDefs.statusColumn());

      return columns;
   }
}
