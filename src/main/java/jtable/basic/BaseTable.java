package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** A table over its model, with the columns that its owner hands it. */
public class BaseTable extends JTable
{
	public BaseTable( TableModel model, TableColumnModel columns)
	{
		super( model, columns);
	}

	/** Releases what the table holds once it is closed. */
	public void destroy()
	{
	}
}
