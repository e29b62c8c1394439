/*
 * Shows content under a toggle button that starts selected. Each toggle shows or hides the
 * content, lays the section out again and notifies every registered ZippyListener with the new
 * state.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jtscomponents.zippy.ZippyEvent;
import jtscomponents.zippy.ZippyListener;

/**
 * A section of the editor under a zippy that opens and closes it.
 */
class CollapsibleSection extends JPanel {

	private final List<ZippyListener> listeners = new ArrayList<>();

	CollapsibleSection(String title, Component content) {
		super(new BorderLayout());
		setOpaque(false);
		JToggleButton zippy = new JToggleButton(title, true);
		zippy.setName(title);
		zippy.addActionListener(e -> {
			content.setVisible(zippy.isSelected());
			revalidate();
			for (ZippyListener l : listeners) {
				l.zippyStateChanged(new ZippyEvent(zippy.isSelected()));
			}
		});
		// The list gets its only listener here, so each toggle reaches NoopZippyListener.
		listeners.add(new NoopZippyListener(this));
		add(zippy, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}
}
