package qmor.additionalparams;

import jattrib.BooleanAttribute;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnOptions;

/**
 * The post-only parameter column.
 */
class AdditionalParameterColumns$3 extends BooleanAttributeColumn
{
  AdditionalParameterColumns$3(BooleanAttribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }
}
