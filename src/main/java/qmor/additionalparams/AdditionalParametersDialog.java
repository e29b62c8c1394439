package qmor.additionalparams;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.SwingConstants;

import jclient.LayoutRow;

import jcolumn.OrderColumn;

/**
 * The additional parameters of an order in a popup beside the cell that opens it.
 */
public class AdditionalParametersDialog extends AnchoredDialog
{
  /** Whether the popup lies below its anchor or above it. */
  public enum ConnectorDirection
  {
    DOWN, UP
  }

  private final ParametersPanel panel;

  public AdditionalParametersDialog(Component anchor, LayoutRow row)
  {
    super(anchor, SwingConstants.LEFT, false);
    setName("additionalParameters");
    panel = new ParametersPanel(row, columnsOf(row));
    setContentPane(panel);
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosed(WindowEvent e)
      {
        panel.table.close();
      }
    });
  }

  /** The columns of the registry that the order's parameters show. */
  private static Set columnsOf(LayoutRow row)
  {
    Set result = new LinkedHashSet();
    for (Object o : ColumnRegistry.getInstance())
    {
      OrderColumn column = (OrderColumn) o;
      if (column.isEnabledFor(null, row) && (column.getAdditionalParameterType(row) == OrderColumn.AdditionalParameterType.INCLUDE
        || column.getValue(row) != null))
        result.add(column);
    }
    return result;
  }

  public void open()
  {
    pack();
    refresh();
  }

}
