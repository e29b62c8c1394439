/*
 * Checks which side the arrow of an AnchoredDialog takes as its anchor moves inside a frame that
 * is never shown.
 */
package qmor.additionalparams;

import static jclient.ProgramFixture.onEdt;
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.junit.Test;

/** Where the anchored popup of the order editor goes beside its anchor. */
public class AnchoredDialogTest {

	@Test
	public void arrowGoesRightAtTheLeftEdgeOnlyWhileTheDialogIsThere() throws Exception {
		List<Integer> sides = onEdt(() -> {
			JFrame frame = new JFrame();
			// A null layout keeps the anchor at the bounds set by hand.
			frame.getContentPane().setLayout(null);
			JLabel anchor = new JLabel("anchor");
			anchor.setBounds(400, 0, 40, 20);
			frame.getContentPane().add(anchor);
			frame.getContentPane().setSize(800, 200);
			AnchoredDialog dialog = new AnchoredDialog(frame, anchor, SwingConstants.LEFT, false);
			JPanel content = new JPanel();
			content.setPreferredSize(new Dimension(200, 50));
			dialog.setContentPane(content);
			List<Integer> found = new ArrayList<>();
			// At x 400 there is room on the left and the arrow stays LEFT; at x 0 there is none
			// and it turns RIGHT, going back to LEFT when the anchor returns to 400.
			for (int x : new int[] { 400, 0, 400 }) {
				anchor.setLocation(x, 0);
				dialog.reposition();
				found.add(dialog.getArrowSide());
			}
			frame.dispose();
			return found;
		});
		assertEquals(List.of(SwingConstants.LEFT, SwingConstants.RIGHT, SwingConstants.LEFT), sides);
	}
}
