package jclient;

import java.awt.Dimension;
import java.awt.GridLayout;

/**
 * Shows one table, top or bottom, in a single-row, two-column grid beside whatever else the
 * content holds.
 */
class SplitPanelLayout implements PanelLayoutStrategy {
    final SplitTablePanel owner;

    SplitPanelLayout(SplitTablePanel panel) {
        this.owner = panel;
    }

    @Override
    public void applyLayout(boolean hasHeader, boolean multiTable) {
        if (SplitTablePanel.getPreviousContent(this.owner) != null) {
            this.owner.remove(SplitTablePanel.getPreviousContent(this.owner));
        }
        this.owner.add(SplitTablePanel.getContent(this.owner), "Center");
        // A GridLayout with one row and two columns gives each child equal width.
        SplitTablePanel.getContent(this.owner).setLayout(new GridLayout(1, 2, 0, 0));
        // With a header, top is shown and bottom removed. Without a header but with multiTable,
        // the reverse. If neither is set, the content's children are left unchanged.
        if (hasHeader) {
            SplitTablePanel.getContent(this.owner).add(SplitTablePanel.getTop(this.owner));
            SplitTablePanel.getContent(this.owner).remove(SplitTablePanel.getBottom(this.owner));
        } else if (multiTable) {
            SplitTablePanel.getContent(this.owner).add(SplitTablePanel.getBottom(this.owner));
            SplitTablePanel.getContent(this.owner).remove(SplitTablePanel.getTop(this.owner));
        }
    }

    @Override
    public Dimension preferredSize(boolean hasHeader, boolean multiTable) {
        Dimension header = SplitTablePanel.preferredSizeOf(this.owner, SplitTablePanel.getHeader(this.owner));
        Dimension top = SplitTablePanel.preferredSizeOf(this.owner, SplitTablePanel.getTop(this.owner));
        Dimension bottom = SplitTablePanel.preferredSizeOf(this.owner, SplitTablePanel.getBottom(this.owner));
        // Width is twice the wider part plus 15, e.g. header 200 and top 180 give 415. Height is
        // the taller part.
        return hasHeader ? new Dimension((Math.max(header.width, top.width) * 2) + 15, Math.max(header.height, top.height)) : new Dimension((Math.max(header.width, bottom.width + SplitTablePanel.getBottomInset(this.owner)) * 2) + 15, Math.max(header.height, bottom.height));
    }
}
