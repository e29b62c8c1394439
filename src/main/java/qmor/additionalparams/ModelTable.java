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
import jcolumn.ColumnStyles;
import jcolumn.OrderColumn;

import jtable.basic.CellValue;

/**
 * The name/value table of an order's parameters. It follows the order, refreshes its values
 * every second, and edits a value in place.
 */
public class ModelTable extends JTable
{
  public static final Color BACKGROUND = new Color(0xF7F7F7);
  private static final Color EDITABLE_BACKGROUND = Color.WHITE;
  private static final Color EDITABLE_FOREGROUND = Color.BLACK;
  private static final Color READ_ONLY_FOREGROUND = Color.GRAY;
  private static final Font CELL_STYLE = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

  private final TableContext context;
  private final OrderTableModel rows;
  private final Set columns;
  private final ObservableListener orderListener = new ObservableListener(this);
  private final Timer timer;

  ModelTable(LayoutRow row, Set columns)
  {
    this.columns = columns;
    context = new TableContext(this, row);
    rows = new OrderTableModel(context);
    rows.setRows(new RowBuilder(context).build(columns));
    setModel(rows);
    setName("parametersTable");
    setTableHeader(null);
    setBackground(BACKGROUND);
    setRowHeight(18);
    TableCellRenderer hidden = new HiddenAttributeRenderer();
    TableCellRenderer value = new ValueCellRenderer(row);
    getColumnModel().getColumn(0).setCellRenderer(new OrderCellRenderer(CELL_STYLE));
    getColumnModel().getColumn(1).setCellRenderer((t, v, s, f, r, c) -> (isHiddenRow(r) ? hidden : value)
      .getTableCellRendererComponent(t, v, s, f, r, c));
    DelegatingCellEditor editor = new DelegatingCellEditor();
    editor.addCellEditorListener(new CellEditorStopListener2(this));
    getColumnModel().getColumn(1).setCellEditor(editor);
    rows.addTableModelListener(new TableChangeListener(this));
    row.getOrder().addObserver(orderListener);
    DelegatingTask task = new DelegatingTask(this, 1000);
    timer = new Timer(task.getPriority(), e -> task.run());
    timer.start();
    updateLayout(this);
  }

  private boolean isHiddenRow(int row)
  {
    OrderColumn column = rows.getRow(row).getColumn();
    return column instanceof AttributeColumn && ((AttributeColumn) column).getAttribute() == Hidden.INSTANCE;
  }

  @Override
  public String getToolTipText(java.awt.event.MouseEvent e)
  {
    int row = rowAtPoint(e.getPoint());
    return row < 0 ? null : rows.getRow(row).getColumn().getTooltip(context.getSession());
  }

  /** Lets go of the order when the table's window closes. */
  void close()
  {
    jutils.Log.invokeLater(new DestroyTask(this, this::release));
  }

  private void release()
  {
    timer.stop();
    context.getSession().getOrder().deleteObserver(orderListener);
  }

  static void refreshValues(ModelTable table)
  {
    if (!table.isEditing())
      table.rows.setRows(new RowBuilder(table.context).build(table.columns));
  }

  static void updateLayout(ModelTable table)
  {
    TableUtils.packColumns(table, 0, 8, 0, false);
    table.setPreferredScrollableViewportSize(table.getPreferredSize());
    table.revalidate();
  }

  static void onTimer(ModelTable table)
  {
    refreshValues(table);
  }

  static String formatColumnValue(LayoutRow row, OrderColumn column)
  {
    return column.format(new CellValue(column.getValue(row)));
  }

  static OrderTableModel getRows(ModelTable table)
  {
    return table.rows;
  }

  static Font getCellStyle()
  {
    return CELL_STYLE;
  }

  static Color getEditableBackground()
  {
    return EDITABLE_BACKGROUND;
  }

  static Color getReadOnlyBackground()
  {
    return BACKGROUND;
  }

  static Color getEditableForeground()
  {
    return EDITABLE_FOREGROUND;
  }

  static Color getReadOnlyForeground()
  {
    return READ_ONLY_FOREGROUND;
  }

  static Color editableColor()
  {
    return EDITABLE_FOREGROUND;
  }

  static Color readOnlyColor()
  {
    return READ_ONLY_FOREGROUND;
  }

  static Font localFont()
  {
    return ColumnStyles.LOCAL_FONT;
  }

  static Font defaultFont()
  {
    return ColumnStyles.DEFAULT_FONT;
  }
}
