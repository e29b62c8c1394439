/*
 * Builds a decimal parameter column by passing the attribute and its options straight to
 * AttributeColumn.
 */
package qmor.additionalparams;

import jattrib.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;

/**
 * A parameter column of decimal numbers.
 */
class DoubleAttributeColumn extends AttributeColumn
{
  DoubleAttributeColumn(Attribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }
}
