/*
 * Table row that shows one custom spread. It subscribes to the spread while its owner is active,
 * titles itself with the spread's contract symbols, and fills spread columns with formatted
 * values. It reports a placeholder contract and counts as virtual. Clicking opens the page's
 * spread editor, and data-model changes refresh the row.
 */
package feature.customspread;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;

import jclient.DataModel;
import jclient.DataModelListener;
import jclient.LayoutRow;
import jclient.OrderRecord;
import jclient.record.RecordLists;
import jclient.record.RecordRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.style.DecoratedValue;
import jcolumn.style.DecorationStyle;

import jtable.basic.IColumn;
import jtable.jtsrow.RowView;
import jtable.row.RowOwner;

import jutils.Log;

/**
 * A layout row showing a custom spread.
 */
public class SpreadRow extends LayoutRow implements RecordRow, DataModelListener {
  private CustomSpread spread;
  
  public CustomSpread getSpread() {
    return spread;
  }
  
  @Override
  public OrderRecord getContract() {
    // The row has no single contract, so callers get the shared placeholder instead of null.
    return OrderRecord.PLACEHOLDER;
  }
  
  @Override
  public boolean isVirtual() {
    return true;
  }
  
  @Override
  public int getRowType() {
    return 13;
  }

  @Override
  public boolean keepAliveAllowed() {
    return false;
  }
  
  @Override
  public List getDependencies() {
    return RecordLists.DEFAULT;
  }
  
  public SpreadRow(RowOwner owner, CustomSpread spread) {
    super(owner);
    this.spread = spread;
    // Only an active owner's row subscribes at construction; otherwise the row stays detached
    // until subscribe is called.
    if(owner.isActive()) {
      subscribe();
    }
  }
  
  @Override
  public void subscribe() {
    spread.apply(this);
  }
  
  @Override
  public void unsubscribe() {
    spread.remove(this);
  }
  
  @Override
  public String getTitle(Layout layout) {
    List<OrderRecord> contracts = spread.getContracts();
    // The TreeSet collapses duplicates and sorts the symbols: contracts IBM, AAPL, IBM give
    // "AAPL,IBM".
    TreeSet<String> symbols = new TreeSet<String>();
    for(OrderRecord contract : contracts) {
      symbols.add(contract.getSymbol());
    }
    // Returning early with no contracts also keeps the trailing-comma strip from running on an
    // empty builder.
    if(symbols.isEmpty()) {
      return "";
    }
    StringBuilder ans = new StringBuilder();
    for(String symbol : symbols) {
      ans.append(symbol).append(",");
    }
    // Strip out trailing comma...
    return ans.substring(0, ans.length() - 1);
  }
  
  @Override
  public DecoratedValue[] getColumnStyles() {
    // A non-blank name replaces the spread's own styles with a single plain value holding the
    // name.
    return !Log.isBlank(spread.getName())
         ? new DecoratedValue[] { new DecoratedValue(spread.getName(), DecorationStyle.NORMAL) }
         : getDefaultStyles();
  }
  
  @Override
  public DecoratedValue[] getDefaultStyles() {
    return spread.getStyles();
  }
  
  @Override
  public Column getColumn(Layout layout, int column) {
    return layout.getColumn(column);
  }
  
  @Override
  public void decorate(RowView rowView, IColumn column, Component comp, boolean selected, boolean hovering) {
    // Only labels in CustomSpreadListener columns get the spread's value for that column's field,
    // right-aligned; every other cell uses the base decoration.
    if((comp instanceof JLabel) && (column instanceof CustomSpreadListener)) {
      JLabel label = (JLabel) comp;
      CustomSpreadListener spreadColumn = (CustomSpreadListener) column;
      label.setText(spread.formatValue(spreadColumn.getField()));
      label.setHorizontalAlignment(JLabel.RIGHT);
    } else {
      super.decorate(rowView, column, comp, selected, hovering);
    }
  }
  
  public void setSpread(CustomSpread spread) {
    // Detaches from the previous spread so it stops updating this row. The new spread is then
    // subscribed and shown at once, whether or not the owner is active.
    if(this.spread != null) {
      this.spread.remove(this);
    }
    this.spread = spread;
    subscribe();
    refresh();
  }
  
  @Override
  public void onClick(RowView rowView, IColumn column, MouseEvent e) {
    getPage().getSpreadEditor().edit(spread, this);
  }
  
  @Override
  public void onChanged(DataModel model) {
    refresh();
  }
  
  public static CustomSpread spreadOf(LayoutRow row) {
    // Returns null for any row that is not a SpreadRow.
    return !(row instanceof SpreadRow) ? null
        : ((SpreadRow) row).getSpread();
  }
}
