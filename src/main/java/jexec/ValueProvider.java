package jexec;

import jclient.LayoutRow;

import jexec.calc.Calculation;

/**
 * A value of each row, by calculation.
 */
public interface ValueProvider {
	double getValue(LayoutRow row, Calculation calc);
}
