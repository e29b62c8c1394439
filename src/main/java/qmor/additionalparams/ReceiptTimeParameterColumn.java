/*
 * Receipt time column that reports itself as an additional parameter to include only when not
 * null, and is never enabled for any table view.
 */
package qmor.additionalparams;

import feature.blotter.columns.ReceiptTimeColumn;

import jclient.LayoutRow;

import jtable.basic.TableView;

class ReceiptTimeParameterColumn extends ReceiptTimeColumn
{
  @Override
  public AdditionalParameterType getAdditionalParameterType(LayoutRow row)
  {
    return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
  }

  @Override
  public boolean isEnabledFor(TableView view, LayoutRow row)
  {
    return false;
  }
}
