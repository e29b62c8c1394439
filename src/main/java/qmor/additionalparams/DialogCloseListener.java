package qmor.additionalparams;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter
{
  final Window window;
  final ComponentAdapter listener;
  final AnchoredDialog owner;

  DialogCloseListener(AnchoredDialog owner, Window window,
    ComponentAdapter listener)
  {
    this.owner = owner;
    this.window = window;
    this.listener = listener;
  }

  /**
   * On close, remove the connector and dispose the content pane. Then detach the listener from
   * the watched window so it stops receiving that window's events.
   */
  @Override
  public void windowClosed(WindowEvent e)
  {
    owner.removeConnector();

    qmor.ComponentDisposer.dispose(owner.getContentPane());

    // No window means there is no listener to remove.
    if ((AnchoredDialog.flowFlag == 0) && (window == null))
      return;

    window.removeComponentListener(listener);
  }
}
