/*
 * Puts a ModelTable for a row's parameter columns in the centre of a BorderLayout panel with the
 * table's background, and adds a ComponentRefreshListener.
 */
package qmor.additionalparams;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.JPanel;

import jclient.LayoutRow;

/**
 * The panel of an order's parameters table.
 */
class ParametersPanel extends JPanel
{
  final ModelTable table;

  ParametersPanel(LayoutRow row, Set columns)
  {
    super(new BorderLayout());
    table = new ModelTable(row, columns);
    setBackground(ModelTable.BACKGROUND);
    add(table, BorderLayout.CENTER);
    addComponentListener(new ComponentRefreshListener(this));
  }
}
