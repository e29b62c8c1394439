package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Rectangle;

import jcolumn.TickerColumn;

import jtable.basic.Metric;
import jtable.basic.MetricsModel;

import jtscomponents.HoverPopup;

import jutils.Log;

import scanner.sidecar.MetricSource;

/**
 * Painted gradient indicator showing a metric value within a gradient scale.
 * <p>
 * Extends {@link GradientDial} with value binding logic: the {@link #bind} method
 * computes the gradient step index from a numeric value and its metric context,
 * and configures the painted style accordingly.
 *
 */
public class GradientIndicator extends GradientDial {

    static final Color LIGHT_GRAY = new Color(200, 200, 200);

    /** Index of the current gradient step */
    private int index;

    /** The gradient scale in use */
    ColorGradient scale;

    /** Source metric context for range calculations */
    Metric metric;

    /** The cell value being displayed */
    private Object value;

    /** The column containing this indicator */
    TickerColumn column;

    /** The underlying metrics source providing min/max ranges */
    MetricsModel metrics;

    /** The numeric cell value used to compute the step */
    private double amount;

    /**
     * Returns the current gradient step index, or 0 if empty.
     *
     * @return the step index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the cell value this indicator is displaying.
     *
     * @return the numeric or string value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Binds this indicator to a cell value and configures the gradient style.
     * <p>
     * Computes the gradient step from the value's position within the column's
     * metric range. If there is no usable value, sets the style
     * to {@link GradientStep#EMPTY_STEP}.
     *
     * @param column  the ticker column (defines column context)
     * @param metrics the metrics source for range calculation
     * @param scale   the gradient scale to use
     * @param amount  the numeric cell value to visualize
     * @param value   the cell value
     */
    public void bind(TickerColumn column, MetricsModel metrics, ColorGradient scale, double amount, Object value) {
        this.scale = scale;
        this.value = value;
        this.amount = amount;
        // metric is only filled when the metrics model is a MetricSource and otherwise stays null.
        // GradientTooltip's legend reads its scaled min and max.
        this.metric = !(metrics instanceof MetricSource)?null:((MetricSource) metrics).getMetric(column.getPropertyId());
        this.column = column;
        this.metrics = metrics;
        // Double.MAX_VALUE as the amount, a null value or an empty string all mean no value. &&
        // binds tighter than ||, so the emptiness test applies only to String values.
        if (this.amount == Double.MAX_VALUE || value == null || value instanceof String
                && Log.isEmpty((String) value)) {
            // Step 0 doubles as the empty marker. The tooltip shows nothing for index 0, whether
            // it was set here or returned by getStepIndex.
            index = 0;
            setStyle(GradientStep.EMPTY_STEP);
        } else {
            index = metrics.getStepIndex(column.getPropertyId(), column.getMetricRange(), this.amount);
            setStyle(scale.stepFor(index));
        }
    }

    /**
     * The tooltip reads this indicator's fields when shown, not when created, so it reflects the
     * most recent bind call. The renderer reuses indicators across rows.
     */
    protected HoverPopup createPainter(Rectangle bounds) {
        return new GradientTooltip(this, bounds);
    }
}
