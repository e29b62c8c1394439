package qmor.additionalparams;

import javax.swing.JDialog;

class RepaintTask implements Runnable
{
final DialogFadeAnimation owner;
final JDialog dialog;

RepaintTask(DialogFadeAnimation owner, JDialog dialog)
 {
  this.owner = owner;
  this.dialog = dialog;
 }

public void run()
 {
  // Requests a repaint within 100 ms. Swing may merge repeated requests.
  dialog.repaint(100L);
 }

} // End RepaintTask.
