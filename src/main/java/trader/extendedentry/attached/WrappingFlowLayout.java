/*
 * Left-aligned flow layout with 4-pixel gaps whose preferred size wraps components into rows
 * instead of one long line; placing the components is inherited from FlowLayout.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

final class WrappingFlowLayout extends FlowLayout {
    private static final float ASPECT_RATIO = 1.8F;

    WrappingFlowLayout() {
        super(FlowLayout.LEFT, 4, 4);
    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        int totalWidth = 0;
        Component[] components = container.getComponents();
        for (Component component : components) {
            totalWidth += component.getPreferredSize().width;
        }
        // target row width; a row wraps once it reaches it and the widest row becomes the width
        totalWidth = (int)((float)totalWidth / ASPECT_RATIO);

        // Height starts with the top gap, and each finished row adds its tallest component plus a
        // gap; container insets are not counted.
        int totalHeight = getVgap();
        int currentWidth = getHgap();
        int currentHeight = 0;
        for (Component component : components) {
            Dimension d = component.getPreferredSize();
            currentWidth += d.width + getHgap();
            currentHeight = Math.max(currentHeight, d.height);
            if (currentWidth >= totalWidth) {
                totalWidth = currentWidth;
                totalHeight += currentHeight + getVgap();

                currentWidth = getHgap();
                currentHeight = 0;
            }
        }

        // The last, unfinished row is added here. Three components of 100x20 give a target of 166,
        // the first row closes at 212 wide, and the result is 212x52; an empty container gives
        // 0x8.
        return new Dimension(totalWidth, totalHeight + currentHeight + getVgap());
    }
}
