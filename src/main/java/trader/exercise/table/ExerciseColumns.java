/*
 * A column model whose add gives each column the next model index, so the n-th column added reads
 * model column n-1.
 */
package trader.exercise.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/** 
   The columns of an exercise table, in display order.
**/
public class ExerciseColumns extends DefaultTableColumnModel {

   public void add( TableColumn column) {
      // The index is taken before addColumn, so the first column gets 0 and the second gets 1.
      column.setModelIndex( getColumnCount());
      addColumn( column);
   }

   public int size() {
      return getColumnCount();
   }

   public String getName( int column) {
      return (String) getColumn( column).getHeaderValue();
   }
}
