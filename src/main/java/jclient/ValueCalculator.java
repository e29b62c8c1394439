/*
 * Value source that computes a layout row's value by passing the row and a fixed calculation to a
 * value provider.
 */
package jclient;

import jexec.ValueProvider;
import jexec.calc.Calculation;

import jtable.layout.ValueSource;

class ValueCalculator implements ValueSource {
    private final ValueProvider provider;
    private final Calculation calc;

    public ValueCalculator(ValueProvider provider, Calculation calc) {
        this.provider = provider;
        this.calc = calc;
    }

    @Override
    public double value(LayoutRow layoutRow) {
        return this.provider.getValue(layoutRow, this.calc);
    }
}
