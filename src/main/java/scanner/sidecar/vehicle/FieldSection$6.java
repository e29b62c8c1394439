package scanner.sidecar.vehicle;

import java.awt.Graphics;

import javax.swing.JLabel;

import jtscomponents.plaf.JtsLabelUI;

class FieldSection$6 extends JtsLabelUI  {

    FieldSection$6(FieldSection ownerColumnPanel) {
        this.owner = ownerColumnPanel;
    }

    private final FieldSection owner;

    @Override
    protected void paintEnabledText(
            JLabel l,
            Graphics g,
            String s,
            int textX,
            int textY) {
        // Text is drawn 2 pixels right of the x the label UI computed.
        textX += 2;
        super.paintEnabledText(l, g, s, textX, textY);
    }
}
