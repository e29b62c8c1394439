/*
 * Window listener that hides its PopupOverlay owner once the watched window has closed.
 */
package qmor.additionalparams;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
  final PopupOverlay owner;

  WindowCloseListener(PopupOverlay owner)
  {
    this.owner = owner;
  }

  @Override
  public void windowClosed(WindowEvent e)
  {
    owner.hide();
  }
}
