/*
 * Runnable that packs the window containing the orders panel, but only while that window is not
 * yet visible. When no window is found, or the window is already showing, nothing happens.
 */
package trader.extendedentry.attached;

import java.awt.Window;

import jutils.Log;

class WindowPackRunnable
	implements Runnable
{
	final AttachedOrdersPanel owner;
	
	WindowPackRunnable( AttachedOrdersPanel owner )
	{
		this.owner = owner;
	}

	public void run( )
	{
		Window window = Log.getWindow( owner );
		if (window == null )
			return;
		if (window.isVisible())
			return;
		window.pack( );
	}
}
