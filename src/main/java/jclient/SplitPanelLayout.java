/*
 * Lays out a split table panel as two equal grid columns and sizes it from its header and either
 * its top or its bottom part.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

class SplitPanelLayout implements PanelLayoutStrategy {
    final SplitTablePanel owner;

    SplitPanelLayout(SplitTablePanel panel) {
        this.owner = panel;
    }

    @Override
    public void applyLayout(boolean hasHeader, boolean multiTable) {
        if (this.owner.previousContent != null) {
            this.owner.remove(this.owner.previousContent);
        }
        this.owner.add(this.owner.content, BorderLayout.CENTER);
        this.owner.content.setLayout(new GridLayout(1, 2, 0, 0));
        // With a header, the top part is shown and the bottom removed. Without one, a multi-table
        // panel shows the bottom instead, and otherwise the content is left as it was.
        if (hasHeader) {
            this.owner.content.add(this.owner.top);
            this.owner.content.remove(this.owner.bottom);
        } else if (multiTable) {
            this.owner.content.add(this.owner.bottom);
            this.owner.content.remove(this.owner.top);
        }
    }

    @Override
    public Dimension preferredSize(boolean hasHeader, boolean multiTable) {
        Dimension header = this.owner.header.getPreferredSize();
        Dimension top = this.owner.top.getPreferredSize();
        Dimension bottom = this.owner.bottom.getPreferredSize();
        // The width doubles the wider of the header and the shown part and adds 15, so widths of
        // 100 and 120 give 255. The height is the taller of the two.
        return hasHeader ? new Dimension((Math.max(header.width, top.width) * 2) + 15, Math.max(header.height, top.height)) : new Dimension((Math.max(header.width, bottom.width + this.owner.getBottomInset()) * 2) + 15, Math.max(header.height, bottom.height));
    }
}
