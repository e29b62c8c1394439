/*
 * Handles mouse events on a popup overlay: every event is forwarded to the anchor's container, and
 * a press either closes the attached panel at once or forwards first and closes later.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import qmor.OverlaySupport;

class OverlayMouseListener implements MouseListener
{
final PopupOverlay popup;

OverlayMouseListener(PopupOverlay popup)
 {
  this.popup = popup;
 }

/**
 ** True if the event lies in the anchor's row strip, but outside
 ** the anchor itself.
 **/

private boolean isOutside(MouseEvent evt)
 {
  Point point = evt.getPoint();
  Component source = (Component)evt.getSource();

  // The anchor's bounds are in its parent's coordinates, so the point is converted there before
  // testing.
  point = SwingUtilities.convertPoint(source, point,
                                      popup.anchor.getParent()
                                      );
  if (popup.anchor.getBounds().contains(point))
    return false;

  point = evt.getPoint();
  // The strip is computed relative to the source, so the original unconverted point is used here.
  return PopupOverlay.computeBounds(source, popup.anchor).contains(point);
 }

private void forwardEvent(MouseEvent evt)
 {
  Container container = popup.container;
  // With no container found for the anchor, events are dropped rather than forwarded.
  if (container == null)
    return;

  OverlaySupport.forward(container, evt);
 }

public void mouseClicked(MouseEvent evt)
 { forwardEvent(evt); }

public void mouseReleased(MouseEvent evt)
 { forwardEvent(evt); }

public void mouseEntered(MouseEvent evt)
 { forwardEvent(evt); }

public void mouseExited(MouseEvent evt)
 { forwardEvent(evt); }

public void mousePressed(MouseEvent evt)
 {
  if (isOutside(evt))
   {
    forwardEvent(evt);

    // Let the forwarded press take effect before hiding the panel.
    obtator.jutils.thread.Scheduler.runLater(300, new OverlayCloseTask(this));
    return;
   }

  // A press on the anchor itself, or anywhere outside its row strip, closes the panel immediately
  // without forwarding.
  popup.owner.hideAttachedPanel();
 }

} // End OverlayMouseListener.
