package scanner.sidecar.gradient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lightweight layout manager for gradient indicator cells.
 * <p>
 * Positions components side-by-side (horizontal) or stacked (vertical)
 * with configurable gaps between them.
 *
 */
public class GradientLayout implements LayoutManager {

    /** Components are placed left-to-right */
    public static final int HORIZONTAL = 0;

    /** Components are placed top-to-bottom */
    public static final int VERTICAL = 1;

    /** Fixed gap in pixels between adjacent components */
    private final int gap;

    /** Layout orientation ({@link #HORIZONTAL} or {@link #VERTICAL}) */
    private final int orientation;

    /** If true, components stretch to fill the cross-axis extent */
    private boolean fillCross;

    /**
     * This is off by default, so components keep their preferred cross-axis size and are centered.
     */
    public void setFillCross(boolean f) {
        fillCross = f;
    }

    /** Creates a horizontal layout with no gap. */
    public GradientLayout() {
        this(HORIZONTAL, 0);
    }

    /**
     * Creates a horizontal layout with the specified gap.
     *
     * @param gap gap in pixels between components
     */
    public GradientLayout(int gap) {
        this(HORIZONTAL, gap);
    }

    /**
     * Creates a layout with the specified orientation and gap.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     * @param gap         gap in pixels between components
     */
    public GradientLayout(int orientation, int gap) {
        this.orientation = orientation;
        this.gap = gap;
    }

    public void addLayoutComponent(String name, Component comp) {}

    public void removeLayoutComponent(Component comp) {}

    /**
     * Computes the preferred size by summing visible component sizes
     * along the primary axis (width for horizontal, height for vertical)
     * and taking the max along the cross axis, plus gaps and insets.
     *
     * @param parent the container
     * @return the preferred layout size including insets
     */
    public Dimension preferredLayoutSize(Container parent) {
        int w = 0;
        int h = 0;
        int visibleCount = 0;
        Insets insets = parent.getInsets();
        Component[] children = parent.getComponents();
        for (Component c:children) {
            if (!c.isVisible()) {
                continue;
            }
            visibleCount++;
            Dimension ps = c.getPreferredSize();
            if (orientation == HORIZONTAL) {
                w+=ps.width;
                h = Math.max(h, ps.height);
            } else {
                h+=ps.height;
                w = Math.max(w, ps.width);
            }
        }
        // Gaps go only between visible components, so n visible ones get n-1 gaps and an empty
        // container gets none. For example, three 20 px indicators with gap 5 need 70 px plus
        // insets.
        if (visibleCount > 0) {
            if (orientation == HORIZONTAL) {
                w+=gap*(visibleCount-1);
            } else{
                h+=gap*(visibleCount-1);
            }
        }
        return new Dimension(w+insets.left + insets.right, h+insets.top +insets.bottom);
    }

    /**
     * Returns the same preferred size as {@link #preferredLayoutSize}.
     *
     * @param parent the container
     * @return the minimum layout size
     */
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum equals preferred, so a parent layout that honors minimum sizes will not shrink
        // the indicators.
        return preferredLayoutSize(parent);
    }

    /**
     * Main-axis sizes always stay at the preferred size and are not clipped to the container, so
     * components that overflow run past its far edge.
     */
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int offset = orientation == HORIZONTAL ? insets.left : insets.top;
        int w = parent.getWidth() - insets.left - insets.right;
        int h = parent.getHeight() - insets.top - insets.bottom;
        for (Component c:parent.getComponents()) {
            // Invisible components are skipped here as in preferredLayoutSize, so they take
            // neither space nor a gap.
            if (!c.isVisible()) {
                continue;
            }
            Dimension ps = c.getPreferredSize();
            if (orientation == HORIZONTAL) {
                if (fillCross) {
                    c.setBounds(offset, insets.top, ps.width, h);
                } else {
                    // This centers the component on the cross axis. A component larger than the
                    // space gets offset 0 and the full extent. With h=20 and a 15 px preference,
                    // offCross is 2 and the height becomes 16, since integer halving can leave it
                    // a pixel over.
                    int offCross = Math.max(0, (h - ps.height)/2);
                    c.setBounds(offset, insets.top+offCross, ps.width, h - 2*offCross);
                }
            offset+=ps.width+gap;
            } else {
                if (fillCross) {
                    c.setBounds(insets.left, offset, w, ps.height);
                } else {
                    int offCross = Math.max(0, (w - ps.width)/2);
                    c.setBounds(insets.left+offCross, offset, w - 2*offCross, ps.height);
                }
                offset+=ps.height+gap;
            }
        }
    }
}
