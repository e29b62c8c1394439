/*
 * Table model listing active orders that have a positive position, in symbol, position, price and
 * status columns. It differs from the count model only in the value it tests and shows.
 */
package trader.exercise.table;

import trader.exercise.ExerciseContext;
import trader.exercise.data.Order;

/** 
   Position table model.
**/
public class PositionTableModel extends ExerciseTableModel {

   //---------------------------------------------------------------------------
   //  Methods
   //---------------------------------------------------------------------------

   /** Creates a position table model.
    * @param exercise common exercise context
    */
   public PositionTableModel( ExerciseContext exercise) {
      super( exercise, createColumns());
   }

   @Override
   public boolean matches( Order order) {
      // A position of zero or less, or an inactive order, fails matches, so addOrder removes any
      // row the order already has.
      return  (order.getPosition() > 0)
         && (order.isActive());
   }

   private static ExerciseColumns createColumns() {

      ExerciseColumns columns = new ExerciseColumns();
      columns.add( ColumnDefs.symbolColumn());
      columns.add( ColumnDefs.positionColumn());
      columns.add( ColumnDefs.priceColumn());
      columns.add( ColumnDefs.statusColumn());

      return columns;
   }

}
