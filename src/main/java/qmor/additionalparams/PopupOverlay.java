package qmor.additionalparams;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import qmor.OverlaySupport;

/**
 ** Shows the overlay component found for an anchor component,
 ** and forwards mouse events on it to the anchor's container.
 **/

public class PopupOverlay
{
private MouseListener listener;
private final WindowCloseListener closeListener = new WindowCloseListener(this);
final Container container;
private final Component target;
final AnchoredDialog owner;
final Component anchor;

/**
 * Container and overlay are looked up once. With no overlay, show and hide do nothing.
 */
public PopupOverlay(AnchoredDialog owner, Component anchor)
 {
  this.owner = owner;
  this.anchor = anchor;
  this.container = OverlaySupport.findContainer(anchor);
  this.target = OverlaySupport.findOverlay(anchor);
 }

public void show()
 {
  if (target == null)
   return;

  // Removes the listener from an earlier show, so repeated calls leave one listener on the target.
  removeListener();
  listener = new OverlayMouseListener(this);
  target.addMouseListener(listener);

  target.setVisible(true);
  owner.removeWindowListener(closeListener);
  owner.addWindowListener(closeListener);
 }

public void hide()
 {
  if (target == null)
   return;

  removeListener();
  target.setVisible(false);
 }

private void removeListener()
 {
  if (listener == null)
   return;
   
  target.removeMouseListener(listener);
  listener = null;       
 }

/**
 ** Returns the strip of 'target's parent at the height of 'target',
 ** in coordinates of 'relativeTo'.
 **/

static Rectangle computeBounds(Component relativeTo, Component target)
 {
  // Width comes from the parent and height from the target. A 20-high target at y 40 in a 300-wide
  // parent gives a 300x20 strip at y 40.
  Container container = target.getParent();

  Point location = SwingUtilities.convertPoint(target, 0, 0, relativeTo);
  Point containerLocation = SwingUtilities.convertPoint(container, 0, 0, relativeTo);

  return new Rectangle(containerLocation.x, location.y,
                        container.getWidth(), target.getHeight()
                        );
 }

} // End PopupOverlay.
