package qmor.additionalparams;

import jattrib.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;

/**
 * A parameter column of decimal numbers.
 */
class AdditionalParameterColumns$DoubleAttributeColumn extends AttributeColumn
{
  AdditionalParameterColumns$DoubleAttributeColumn(Attribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }
}
