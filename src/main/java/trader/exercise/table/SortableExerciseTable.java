/*
 * Table view over an ExerciseTableModel that re-sorts its rows on request and keeps the user's
 * selection. sort captures the selected orders, has the model reorder its rows, announces every
 * row as updated, and then reselects the same orders at their new positions. destroy releases the
 * sort helper installed by the constructor.
 */
package trader.exercise.table;

import javax.swing.ListSelectionModel;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import jtable.basic.BaseTable;

import trader.exercise.data.Order;
import obtator.trader.common.Disposable;

/** 
   A table with resorting support.
**/
public class SortableExerciseTable extends BaseTable implements Sortable {

   //---------------------------------------------------------------------------
   //  State
   //---------------------------------------------------------------------------
   private final Disposable sortHelper;

   private ExerciseTableModel getExerciseModel() {
      return (ExerciseTableModel) this.dataModel;
   }

   //---------------------------------------------------------------------------
   //  Methods
   //---------------------------------------------------------------------------
   public SortableExerciseTable( ExerciseTableModel model) {

      super( model, model.getColumns());

      // The columns come from the model's column set passed to super, so Swing must not rebuild
      // them from the model.
      this.setAutoCreateColumnsFromModel(false);

      this.sortHelper = SortSupport.install(this);
   }

   // used to preserve selection
   public Order[] getSelectedOrders() {

      int[] rows = this.getSelectedRows();

      Order[] orders = new Order[rows.length];
      for (int i = 0; i < orders.length; i++) {
         // Orders are captured rather than row indexes, because the indexes change once the rows
         // are reordered.
         orders[i] = this.getExerciseModel().getOrderAt( rows[i]);
      }

      return orders;
   }

   @Override
   public void destroy() {
      this.sortHelper.destroy();
   }

   private void selectOrders( Order[] orders) {
      ListSelectionModel selection = this.getSelectionModel();
      selection.clearSelection();

      for (int i = 0; i < orders.length; i++) {
         int row = this.getExerciseModel().indexOf( orders[i]);

         // An order that has left the model gives -1 from indexOf, which isValidRow rejects, so
         // that order is simply left unselected.
         if (this.getExerciseModel().isValidRow( row)) {
            selection.addSelectionInterval( row, row);
         }
      }
   }

   //---------------------------------------------------------------------------
   //  Sortable
   public void sort() {

      Order[] orders = this.getSelectedOrders();

      this.getExerciseModel().resort();

      // The model's resort fires nothing itself, so this event is what makes the view repaint the
      // reordered rows.
      this.getExerciseModel().fireTableRowsUpdated( 0, this.getExerciseModel().getRowCount() - 1);

      selectOrders( orders);
   }
}
