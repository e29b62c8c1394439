/*
 * Double attribute column whose header text is the localized string looked up under
 * Precautionary_Max_Change_Percent, regardless of the layout row.
 */
package qmor.additionalparams;

import jattrib.Attribute;

import jclient.LayoutRow;

import jcolumn.ColumnOptions;

import ji18n.Language;

class PrecautionaryPercentColumn extends DoubleAttributeColumn
{
  PrecautionaryPercentColumn(Attribute attribute, ColumnOptions options)
  {
    super(attribute, options);
  }

  @Override
  public String getHeaderText(LayoutRow row)
  {
    return Language.get("Precautionary_Max_Change_Percent");
  }
}
