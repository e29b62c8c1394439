/*
 * Runnable that asks the dialog to repaint within 100 milliseconds.
 */
package qmor.additionalparams;

import javax.swing.JDialog;

class RepaintTask implements Runnable
{
final JDialog dialog;

RepaintTask(JDialog dialog)
 {
  this.dialog = dialog;
 }

public void run()
 {
  dialog.repaint(100L);
 }

} // End RepaintTask.
