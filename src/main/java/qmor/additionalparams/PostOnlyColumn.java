/*
 * Builds the post-only column by passing a boolean attribute and options straight to
 * BooleanAttributeColumn.
 */
package qmor.additionalparams;

import jattrib.BooleanAttribute;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnOptions;

/**
 * The post-only parameter column.
 */
class PostOnlyColumn extends BooleanAttributeColumn
{
  PostOnlyColumn(BooleanAttribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }
}
