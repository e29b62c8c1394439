/*
 * Holds a table and its layout session for the row and cell classes, exposing the session's table
 * config and dialog host.
 */
package qmor.additionalparams;

import javax.swing.JTable;

import jclient.DialogHost;
import jclient.LayoutRow;

import jtable.basic.TableConfig;

public class TableContext
{
private final JTable table;
private final LayoutRow session;

public JTable getTable()
 { return table; }

public LayoutRow getSession()
 { return session; }

/**
 * Returns null for a null session, while getAccountInfo below requires a non-null session.
 */
public TableConfig getConfig()
 { return (session == null) ? null
                            : session.getTableConfig(); }

public DialogHost getAccountInfo()
 { return session.getDialogHost(); }

public TableContext(JTable table, LayoutRow session)
 {
  this.table = table;
  this.session = session;
 }

}
