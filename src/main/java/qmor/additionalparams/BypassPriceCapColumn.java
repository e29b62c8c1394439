/*
 * Boolean attribute column whose tag string is built by joining, in list format, a one-element
 * array holding its attribute's tag key.
 */
package qmor.additionalparams;

import jattrib.BooleanAttribute;

import jclient.LayoutRow;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnOptions;

class BypassPriceCapColumn extends BooleanAttributeColumn
{
  BypassPriceCapColumn(BooleanAttribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }

  @Override
  public String getTagString(LayoutRow row)
  {
    return trader.common.tag.TagFormat.LIST.join(
      new String[] { getAttribute().getTag().getKey() });
  }
}
