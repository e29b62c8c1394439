/*
 * Collects, once at construction, the styled value of each of the contract's field tags, in tag
 * order. getValues returns a new array on each call.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;
import jclient.OrderRecord;

import jcolumn.style.DecoratedValue;

/**
 * The fields of a contract as values to show.
 */
public class ContractDecoration {

	private final List<DecoratedValue> values = new ArrayList<>();

	public ContractDecoration(OrderRecord contract) {
		for (ContractFieldTag tag : contract.getFieldTags()) {
			DecoratedValue value = tag.styleDecoratedValue(contract);
			// Tags that give no styled value are left out.
			if (value != null) {
				values.add(value);
			}
		}
	}

	public DecoratedValue[] getValues() {
		return values.toArray(new DecoratedValue[0]);
	}
}
