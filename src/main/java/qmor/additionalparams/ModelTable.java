/*
 * Shows an order's parameters in a two-column table with no header, built from a layout row and a
 * set of columns. One TableContext is shared by the OrderTableModel and every RowBuilder, which
 * turns the column set into rows. Stopped edits, the order observer and a Swing timer keep the
 * table current, and refreshValues rebuilds the rows. close must be called when the window goes
 * away, because the timer and the order observer stay active until release runs.
 */
package qmor.additionalparams;

import java.awt.Color;
import java.awt.Font;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.TableCellRenderer;

import jattrib.attribs.Hidden;

import jclient.LayoutRow;

import jcolumn.AttributeColumn;
import jcolumn.OrderColumn;

import jtable.basic.CellValue;

/**
 * The name/value table of an order's parameters. It follows the order, refreshes its values
 * every second, and edits a value in place.
 */
public class ModelTable extends JTable
{
  public static final Color BACKGROUND = new Color(0xF7F7F7);
  static final Color EDITABLE_BACKGROUND = Color.WHITE;
  static final Color EDITABLE_FOREGROUND = Color.BLACK;
  static final Color READ_ONLY_FOREGROUND = Color.GRAY;
  static final Font CELL_STYLE = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

  private final TableContext context;
  final OrderTableModel rows;
  private final Set columns;
  private final ObservableListener orderListener = new ObservableListener(this);
  private final Timer timer;

  ModelTable(LayoutRow row, Set columns)
  {
    this.columns = columns;
    context = new TableContext(this, row);
    rows = new OrderTableModel(context);
    // The first rows are built here so the model already has both columns when the renderers and
    // editor are attached below.
    rows.setRows(new RowBuilder(context).build(columns));
    setModel(rows);
    setName("parametersTable");
    setTableHeader(null);
    setBackground(BACKGROUND);
    setRowHeight(18);
    TableCellRenderer hidden = new HiddenAttributeRenderer();
    TableCellRenderer value = new ValueCellRenderer(row);
    getColumnModel().getColumn(0).setCellRenderer(new OrderCellRenderer(CELL_STYLE));
    // Column 1 picks a renderer for each row. A row whose column is an AttributeColumn for
    // Hidden.INSTANCE gets the hidden renderer, and any other row gets the value renderer.
    getColumnModel().getColumn(1).setCellRenderer((t, v, s, f, r, c) -> (isHiddenRow(r) ? hidden : value)
      .getTableCellRendererComponent(t, v, s, f, r, c));
    DelegatingCellEditor editor = new DelegatingCellEditor();
    // A stopped edit rebuilds the rows. It cannot be rebuilt during the edit, because
    // refreshValues skips while isEditing is true.
    editor.addCellEditorListener(new EditStopRefreshListener(this));
    getColumnModel().getColumn(1).setCellEditor(editor);
    rows.addTableModelListener(new TableChangeListener(this));
    row.getOrder().addObserver(orderListener);
    DelegatingTask task = new DelegatingTask(this, 1000);
    // The timer takes its delay from the task's getPriority value, and each tick runs the task.
    timer = new Timer(task.getPriority(), e -> task.run());
    timer.start();
    updateLayout();
  }

  private boolean isHiddenRow(int row)
  {
    OrderColumn column = rows.getRow(row).getColumn();
    // The attribute is compared by identity with the Hidden singleton, and a column that is not an
    // AttributeColumn never counts as hidden.
    return column instanceof AttributeColumn && ((AttributeColumn) column).getAttribute() == Hidden.INSTANCE;
  }

  @Override
  public String getToolTipText(java.awt.event.MouseEvent e)
  {
    int row = rowAtPoint(e.getPoint());
    // rowAtPoint returns -1 below the last row, which gives no tooltip there.
    return row < 0 ? null : rows.getRow(row).getColumn().getTooltip(context.getSession());
  }

  /** Lets go of the order when the table's window closes. */
  void close()
  {
    // release does not run during close; it is posted to run later through DestroyTask.
    jutils.Log.invokeLater(new DestroyTask(this::release));
  }

  private void release()
  {
    timer.stop();
    context.getSession().getOrder().deleteObserver(orderListener);
  }

  void refreshValues()
  {
    // While a cell is being edited the rebuild is skipped, so a timer tick cannot replace the row
    // under the editor.
    if (!isEditing())
      rows.setRows(new RowBuilder(context).build(columns));
  }

  void updateLayout()
  {
    // The columns are packed first so the preferred size that sets the viewport already has the
    // new column widths.
    TableUtils.packColumns(this, 0, 8, 0, false);
    setPreferredScrollableViewportSize(getPreferredSize());
    revalidate();
  }

  static String formatColumnValue(LayoutRow row, OrderColumn column)
  {
    // The raw value is wrapped in a CellValue so the column's own format decides the text.
    return column.format(new CellValue(column.getValue(row)));
  }
}
