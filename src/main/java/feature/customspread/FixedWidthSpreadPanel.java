/*
 * Spread editor panel whose preferred width passes through FontUtil.limitWidth with 400, so long
 * expressions do not widen the sidecar.
 */
package feature.customspread;

import java.awt.Dimension;

import jaccount.models.Callback;

import trader.common.FontUtil;

class FixedWidthSpreadPanel extends CustomSpreadPanel {
    FixedWidthSpreadPanel(CustomSpread spread, Callback validityListener) {
        super(spread, validityListener);
    }

    @Override
    public Dimension getPreferredSize() {
        return FontUtil.limitWidth(super.getPreferredSize(), 400);
    }
}
