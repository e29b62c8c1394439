package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press beside the cells of a flow line ends the editing of a cell.
 */
class FlowLineMouseHandler extends MouseAdapter {
	private final FlowLinePanel panel;

	FlowLineMouseHandler(FlowLinePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		panel.onFocusLost();
	}
}
