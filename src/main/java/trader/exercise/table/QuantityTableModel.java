/*
 * Table model listing orders that have a positive quantity, in symbol, quantity, price and status
 * columns.
 */
package trader.exercise.table;

import trader.exercise.ExerciseContext;
import trader.exercise.data.Order;

/** 
   Quantity table model.
**/
public class QuantityTableModel extends ExerciseTableModel {

   //---------------------------------------------------------------------------
   //  Methods
   //---------------------------------------------------------------------------

   /** Creates a quantity table model.
    * @param exercise common exercise context
    */
   public QuantityTableModel( ExerciseContext exercise) {
      super( exercise, createColumns());
   }

   @Override
   public boolean matches( Order order) {
      // Unlike the count and position models, activity is not checked here: an inactive order with
      // quantity 5 still matches whenever the base eligibility checks pass.
      return  (order.getQuantity() > 0);
   }

   private static ExerciseColumns createColumns() {

      ExerciseColumns columns = new ExerciseColumns();
      columns.add( ColumnDefs.symbolColumn());
      columns.add( ColumnDefs.quantityColumn());
      columns.add( ColumnDefs.priceColumn());
      columns.add( ColumnDefs.statusColumn());

      return columns;
   }

}
