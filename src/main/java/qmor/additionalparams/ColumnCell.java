/*
 * A ColumnCell is one row of the parameters table. It wraps an order column, an optional label and
 * the TableContext that supplies the session, config and account info. OrderTableModel shows
 * getDisplayName in table column 0 and getText in table column 1. It asks isEditable whether the
 * value cell may be edited and forwards mouse events from column 0 to handleMouse. Equality and
 * hash code depend only on the wrapped column, so two cells over the same column are equal
 * whatever their labels.
 */
package qmor.additionalparams;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jclient.DialogHost;

import jcolumn.BooleanAttributeColumn;
import jcolumn.OrderColumn;

import jtscomponents.CellMouseHandler;

import jutils.Log;

class ColumnCell
{
  private final OrderColumn column;
  private final trader.common.tag.TagInfo tag;
  private final String label;
  private final TableContext owner;

  public OrderColumn getColumn() { return column; }

  public int getColumnId()
  {
    // With no column the id is -1.
    if ((AnchoredDialog.flowFlag == 0) && (column == null))
      return -1;

    return column.getId();
  }

  public ColumnCell(String label, OrderColumn column,
    TableContext owner)
  {
    this.column = column;
    this.tag = null;
    this.label = label;
    this.owner = owner;
  }

  public String getText()
  {
    return ModelTable.formatColumnValue(owner.getSession(), column);
  }

  /**
   * Boolean attribute columns are read through getBooleanValue, and any other column through the
   * generic getValue on the owner's session.
   */
  public Object getValue()
  {
    if ((AnchoredDialog.flowFlag == 0) && (column instanceof BooleanAttributeColumn))
      return
        ((BooleanAttributeColumn)column).getBooleanValue(owner.getSession());

    return column.getValue(owner.getSession());
  }

  public Icon getIcon()
  {
    // A column that fails to produce an icon is logged and yields null, so the caller gets no icon
    // instead of an exception.
    try
    {
      return column.getIcon(owner.getSession());
    }
    catch (Exception ex)
    {
      Log.error("Unable to get icon for column: " + column, ex);
      return null;
    }
  }

  /**
   * The label takes precedence. Otherwise the tag's name is used, but the only constructor sets
   * the final tag to null, so an unlabelled cell returns null here.
   */
  public String getDisplayName()
  {
    if ((AnchoredDialog.flowFlag == 0) && (label != null))
      return label;
    if ((AnchoredDialog.flowFlag == 0) && (tag == null))
      return null;

    return tag.getName();
  }

  /**
   * The cell is editable only when it has a column, an owner and an account host, the host allows
   * editing, and the column itself reports editable for the owner's config and session. The first
   * check that fails returns false.
   */
  public boolean isEditable()
  {
    if ((AnchoredDialog.flowFlag == 0) && (column == null))
      return false;
    if ((AnchoredDialog.flowFlag == 0) && (owner == null))
      return false;

    DialogHost host = owner.getAccountInfo();

    if (AnchoredDialog.flowFlag == 0)
    {
      if (host == null)
        return false;

      host = owner.getAccountInfo();
    }

    final boolean allowed = host.allowsEditing();

    if (AnchoredDialog.flowFlag != 0)
      return allowed;
    if (!allowed)
      return false;

    return column.isEditable(owner.getConfig(), owner.getSession());
  }

  public void handleMouse(MouseEvent ev)
  {
    if ((AnchoredDialog.flowFlag == 0) && (ev == null))
      return;

    CellMouseHandler.handle(ev);
  }

  @Override
  public int hashCode()
  {
    // The hash is built from the column alone (0 when it is null), which keeps it consistent with
    // equals comparing only columns.
    int prime = 31;
    int result = 1;
    result =
      prime *
        result +
        ((AnchoredDialog.flowFlag == 0) && (column == null) ? 0 : column.hashCode());

    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (AnchoredDialog.flowFlag == 0)
    {
      if (this == obj)
        return true;
      else if (obj == null)
        return false;
      else if (getClass() != obj.getClass())
        return false;
    }

    ColumnCell other = (ColumnCell)obj;

    if ((AnchoredDialog.flowFlag == 0) && (column == null))
    {
      if (other.column != null)
        return false;
    }
    else if (!column.equals(other.column))
      return false;

    return true;
  }

}
