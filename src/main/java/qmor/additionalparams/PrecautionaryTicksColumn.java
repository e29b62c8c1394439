/*
 * Integer attribute column whose header text is the localized string looked up under
 * Precautionary_Num_Ticks, regardless of the layout row.
 */
package qmor.additionalparams;

import jattrib.Attribute;

import jclient.LayoutRow;

import jcolumn.ColumnOptions;

import ji18n.Language;

class PrecautionaryTicksColumn extends IntegerAttributeColumn
{
  PrecautionaryTicksColumn(Attribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }

  @Override
  public String getHeaderText(LayoutRow row)
  {
    return Language.get("Precautionary_Num_Ticks");
  }
}
