/*
 * Base Swing table model that holds a filtered, sortable list of orders and fires row events as
 * the orders change. The constructor registers the model with the context's order events. addOrder
 * makes the model an observer of the order and then updates, appends or removes the order's row,
 * according to the shared eligibility checks and the subclass's matches. removeOrder detaches the
 * model from the order and deletes its row. Rows are reordered only when resort is called with the
 * current sorter.
 */
package trader.exercise.table;

import javax.swing.table.AbstractTableModel;

import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;
import jcolumn.sort.SortedRows;
import jcolumn.sort.Sorter;

import jfix.OrderType;

import jutils.SessionInfo;

import trader.exercise.ExerciseContext;
import trader.exercise.data.Order;
import trader.exercise.data.OrderObserver;

/** 
   Order table model.
**/
public abstract class ExerciseTableModel 
   extends AbstractTableModel
   implements OrderObserver, SortableModel {

   //---------------------------------------------------------------------------
   //  State
   //---------------------------------------------------------------------------
   private final ExerciseContext    exercise;
   /**
    * remove returns the index the order held, or -1 when it had no row, and that index drives the
    * deleted event.
    */
   private final OrderRows          rows = new OrderRows(this, null); // all (filtered, sorted) rows

   private final ExerciseColumns    columns;        // specific set of visible columns

   /**
    * setSorter only swaps this reference; the rows are reordered by the next resort.
    */
   private Sorter          sorter = new Sorter( SortDefaults.defaultSorter);


   //---------------------------------------------------------------------------
   //  Extensions provide this
   //---------------------------------------------------------------------------
   public abstract boolean matches( Order order);

   public ExerciseColumns getColumns() {
      return this.columns;
   }

   public Order getOrderAt( int row) {
      return this.rows.get( row);
   }

   public int indexOf( Order order) {
      return this.rows.indexOf( order);
   }

   public ExerciseTableModel( ExerciseContext exercise, ExerciseColumns columns) {

      super();

      this.exercise = exercise;
      this.columns = columns;

      this.exercise.getOrderEvents().register(this);
   }

   public synchronized boolean addOrder( Order order) {

      order.addObserver( this);

      // An order is eligible when it is FILTERED and passes passesFilter, is complete, or is
      // FINISHED, and matches must then also hold. For example, a tracked FILTERED order with
      // count 0 in CountTableModel fails matches and takes the removal branch.
      if ((this.passesFilter( order) || order.isComplete() || isFinished(order)) && matches( order)) {

         int row = this.rows.indexOf( order);
         if (row != -1) {

            this.fireTableRowsUpdated( row, row);

         } else { // row not in table yet

            // A new row goes at the end whatever the sorter says, and stays there until the next
            // resort.
            this.rows.add( order);

            int s = this.rows.size();
            this.fireTableRowsInserted( s-1, s-1);
         }

         return false;

      } else {

         // An order that never had a row gives -1 here and fires no event.
         int row = this.rows.remove( order);
         if (row != -1) {
            this.fireTableRowsDeleted( row, row);
         }

         return false;
      }
   }

   private static boolean isFinished( Order order) {
      return (order.getType() == OrderType.FINISHED);
   }

   private boolean passesFilter( Order order) {

      // Only FILTERED orders can pass, and only when they are tracked or their account id equals
      // the session id; every other type returns false.
      if (order.getType() == OrderType.FILTERED) {

         return order.isTracked() 
            || order.getAccountId().equals( getSessionId());
      }

      return false;
   }

   private static final String getSessionId() {
      return SessionInfo.getInstance().getId();
   }

   public synchronized void removeOrder( Order order) {

      // The model is detached from the order before its row is dropped; an order with no row fires
      // no event.
      order.removeObserver( this);

      // find row with order
      int row = this.rows.remove( order);

      if (row != -1) {
         this.fireTableRowsDeleted( row, row);
      }
   }

	public int getRowCount() {
      return this.rows.size();
   }

   /**
    * The column index is ignored: every cell of a row yields that row's whole Order.
    */
   public Object getValueAt( int row, int column) {
      return this.rows.get( row);
   }

   public int getColumnCount() {
      return this.columns.size();
   }

   @Override
   public String getColumnName( int column) {
      return this.columns.getName( column);
   }

   public Sorter getSorter() {
      return this.sorter;
   }

   public void setSorter( Sorter sorter) {
      this.sorter = sorter;
   }

   public SortableColumn getColumn( int column) {
      return (SortableColumn) this.columns.getColumn( column);
   }

   /** Resort the underlying table.
    */
   void resort() {
      // Fires no table event; SortableExerciseTable.sort fires the update afterwards.
      this.rows.sort( this.sorter);
   }

   public boolean isRowSelectable( int row) {
      return this.isValidRow( row) && SortedRows.isSelectable( row, this.rows.getOrders(), this.getSorter());
   }

   /**
    * An index of -1 from indexOf fails this check, as does any index at or past the row count.
    */
   public final boolean isValidRow( int row) {
      return (row >= 0) && (row < this.getRowCount());
   }
}
