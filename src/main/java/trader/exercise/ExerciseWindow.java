/*
 * Builds a frame with three sortable tables, for counts, positions and quantities, stacked in one
 * column and all fed by one ExerciseContext. Each table is named and titled from the same bundle
 * key. Closing the window disposes it, and the close handler then destroys each table before it
 * destroys the context.
 */
package trader.exercise;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import trader.exercise.table.CountTableModel;
import trader.exercise.table.PositionTableModel;
import trader.exercise.table.QuantityTableModel;
import trader.exercise.table.SortableExerciseTable;

/** 
   The exercise window: the count, position and quantity tables of the exercise orders.
**/
public class ExerciseWindow extends JFrame {

   /**
    * Created along with the window, so the subscription starts as soon as the frame is built,
    * before it is shown.
    */
   private final ExerciseContext exercise = new ExerciseContext();

   public ExerciseWindow() {
      super( Language.getString( "Exercise"));
      setName( "ExerciseWindow");

      SortableExerciseTable[] tables = {
         new SortableExerciseTable( new CountTableModel( this.exercise)),
         new SortableExerciseTable( new PositionTableModel( this.exercise)),
         new SortableExerciseTable( new QuantityTableModel( this.exercise)) };
      // Kept parallel to tables: index i gives both the component name and the bundle key of the
      // border title for tables[i].
      String[] names = { "Exercise_count", "Exercise_position", "Exercise_quantity" };

      // One grid row per table, so the three share the height equally.
      JPanel panel = new JPanel( new GridLayout( tables.length, 1));
      for (int i = 0; i < tables.length; i++) {
         tables[i].setName( names[i]);
         JScrollPane scroll = new JScrollPane( tables[i]);
         scroll.setBorder( BorderFactory.createTitledBorder( Language.getString( names[i])));
         panel.add( scroll);
      }
      setContentPane( panel);

      // Disposing on close is what fires windowClosed; if the window were only hidden, the cleanup
      // below would not run.
      setDefaultCloseOperation( DISPOSE_ON_CLOSE);
      addWindowListener( new WindowAdapter() {
         @Override
         public void windowClosed( WindowEvent e) {
            // The tables are destroyed before the context they were built on.
            for (SortableExerciseTable table : tables) {
               table.destroy();
            }
            ExerciseWindow.this.exercise.destroy();
         }
      });
      setSize( 500, 600);
   }
}
