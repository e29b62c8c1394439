/*
 * Window listener that, once its window has closed, removes itself from that window and schedules
 * a FocusRequestTask through Timers, passing itself so the task gets the package-visible editor,
 * window and result fields.
 */
package trader.extendedentry;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import trader.order.proc.ValidationResult;

import obtator.jutils.thread.Timers;

/** Detaches itself once the window is closed and schedules a follow-up task.
 */
class ClosingWindowListener extends WindowAdapter {
   
   final OrderEntryPanel editor;
   final Window window;
   final ValidationResult result;
   
   ClosingWindowListener(OrderEntryPanel editor, Window window, ValidationResult result) {
      super();
      this.editor = editor;
      this.window = window;
      this.result = result;
   }
   
   @Override
   public void windowClosed(WindowEvent we) {
      // Because the listener removes itself first, later close events on the same window do not
      // schedule the task again.
      we.getWindow().removeWindowListener(this);
      Timers.schedule(10, new FocusRequestTask(this));
   }
   
}
