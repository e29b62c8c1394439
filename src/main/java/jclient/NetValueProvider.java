/*
 * Supplies each layout row's value as its net value from NetColumn.
 */
package jclient;

import jcolumn.summary.NetColumn;

import jtable.layout.ValueProvider;

class NetValueProvider implements ValueProvider {
	public double getValue( LayoutRow r ) {
		return NetColumn.getNetValue( r );
	}
}
