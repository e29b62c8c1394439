package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JSlider;

/**
 * The lower bound of a range filter on a slider over its column's metric range; a move marks it
 * changed, which gives the editor the new bound.
 */
class HistogramPanel extends JSlider {

	private final RangeFilterEditor editor;
	private final double min, step;
	private final List<HistogramListener> listeners = new ArrayList<>();

	HistogramPanel(RangeFilterEditor editor, double min, double max) {
		super(0, 100, 0);
		this.editor = editor;
		this.min = min;
		this.step = (max - min) / 100;
		setName("histogram");
		setPreferredSize(new java.awt.Dimension(70, 20));
		setOpaque(false);
		listeners.add(new HistogramMoveListener(this));
		addChangeListener(e -> {
			if (getValueIsAdjusting()) {
				listeners.forEach(HistogramListener::onHistogramMoved);
			}
		});
	}

	void setChanged(boolean changed) {
		if (changed) {
			editor.setLowerBound(String.valueOf(Math.round((min + step * getValue()) * 100) / 100.0));
		}
	}
}
