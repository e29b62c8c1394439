package jtscomponents.sidecar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * A window beside another, placed by its anchor, with a panel in its container.
 */
public class Sidecar extends JDialog {

	private final SidecarAnchor anchor;
	private final SidecarContainer container = new SidecarContainer();

	public Sidecar(Window owner, SidecarAnchor anchor) {
		super(owner);
		this.anchor = anchor;
		setName("sidecar");
		setUndecorated(true);
		((JComponent) getContentPane()).setBorder(BorderFactory.createLineBorder(Color.GRAY));
		getContentPane().add(container, BorderLayout.CENTER);
	}

	public int getPreferredWidth() {
		return 300;
	}

	public SidecarContainer getContainer() {
		return container;
	}

	// a sidecar is at least as high as it prefers
	public int getPreferredHeight() {
		return 0;
	}

	/** Sizes the sidecar, beside its anchor while the anchor is on screen. */
	@Override
	public void pack() {
		super.pack();
		setSize(getPreferredWidth(), Math.max(getHeight(), getPreferredHeight()));
		if (anchor.isShowing())
			setLocation(anchor.place(getWidth()));
	}

	/** Places the sidecar beside its anchor and shows it. */
	public void open() {
		pack();
		Point p = anchor.place(getWidth());
		setLocation(p);
		setVisible(true);
	}
}
