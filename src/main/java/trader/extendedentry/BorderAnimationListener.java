/*
 * Drives the footer's bottom padding during an AnchoredDialog resize animation, as the
 * SizeController that OrderEntryPanel.animateBorder passes to animateResize. storeSize and
 * resetSize fix the start and end paddings, SMALL_GAP 8 and LARGE_GAP 25, swapped by expanded.
 * restoreSize sets the start border, resetSize sets the end border, and scaleSize interpolates
 * between the two ends. scaleSize reads startBottom and endBottom, which stay 0 until storeSize
 * and resetSize have run.
 */
package trader.extendedentry;

import javax.swing.BorderFactory;

import qmor.additionalparams.SizeController;

class BorderAnimationListener
        implements
            SizeController
{

    // ----------------------------------------------------------------------------
    public void storeSize()
    {
        int bottom = expanded ? 1 : 0;
        if (!OrderEntryPanel.forceUpdate)
        {
            bottom = bottom != 0 ? OrderEntryPanel.SMALL_GAP : OrderEntryPanel.LARGE_GAP;
        }
        startBottom = bottom;
    }


    // ----------------------------------------------------------------------------
    public void resetSize()
    {
        int bottom = expanded ? 1 : 0;
        if (!OrderEntryPanel.forceUpdate)
        {
            bottom = bottom != 0 ? OrderEntryPanel.LARGE_GAP : OrderEntryPanel.SMALL_GAP;
        }
        endBottom = bottom;
        // Jumps straight to the final border using the shared instance, which
        // EditorEventListener's identity check recognises when it is large.
        panel.getFooterPanel().setBorder(
                expanded ? OrderEntryPanel.getLargeBottomBorder() : OrderEntryPanel.getSmallBottomBorder());
    }


    // ----------------------------------------------------------------------------
    public void restoreSize()
    {
        panel.getFooterPanel().setBorder(
                expanded ? OrderEntryPanel.getSmallBottomBorder() : OrderEntryPanel.getLargeBottomBorder());
    }


    // ----------------------------------------------------------------------------
    public void scaleSize(double frac)
    {
        // Linear interpolation truncated toward zero: expanding with frac 0.5 gives 8 + (25 - 8) *
        // 0.5 = 16.5, so a 16-pixel bottom padding.
        int bottom = (int) (startBottom + (endBottom - startBottom) * frac);
        // A new border object is built for every frame, unlike the shared small and large borders.
        panel.getFooterPanel().setBorder(BorderFactory.createEmptyBorder(0, 0, bottom, 0));
    }


    // ----------------------------------------------------------------------------
    public void fitWidth()
    {
    }


    // ----------------------------------------------------------------------------
    BorderAnimationListener(OrderEntryPanel panel, boolean expanded)
    {
        this.panel = panel;
        this.expanded = expanded;
    }


    // ----------------------------------------------------------------------------
    private int startBottom;
    private int endBottom;
    final boolean expanded;
    final OrderEntryPanel panel;
}
