/*
 * Builds a whole-number parameter column by passing the attribute and its options straight to
 * AttributeColumn.
 */
package qmor.additionalparams;

import jattrib.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;

/**
 * A parameter column of whole numbers.
 */
class IntegerAttributeColumn extends AttributeColumn
{
  IntegerAttributeColumn(Attribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }
}
