/*
 * Moves table rows and text with Swing drag and drop and the clipboard. Exports build, from a row
 * table's selected rows, a transferable holding the rows and their text, one row per line. From a
 * text component they take its selected text. Imports into anything but a row table go to the
 * importRows or importText hooks, which do nothing here and are meant to be overridden.
 */
package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

import jclient.ContractRecord;

import jtable.basic.RowData;
import jtable.jtsrow.RowView;
import jtable.row.TableRow;

import pelbetec.selection.Context;

/**
 * Drags and copies the selected rows of a row table, and imports rows or text into a
 * component through the import methods.
 */
public class RecordTransferHandler extends TransferHandler {

	/** Rows of a table in this program. */
	public static final DataFlavor ROWS = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + RowData[].class.getName() + "\"", "Rows");

	@Override
	public int getSourceActions(JComponent c) {
		// Only copy is offered, so a drop never removes the source rows.
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		if (c instanceof RowView) {
			RowData[] rows = ((RowView) c).getSelectedRowData();
			StringBuilder text = new StringBuilder();
			for (RowData row : rows) {
				text.append(row).append('\n');
			}
			// Each row is joined by a newline through its toString. The trim drops the last
			// newline.
			return new RowsTransferable(rows, text.toString().trim());
		}
		// Any component that isn't a row table must be a text component. With no selected text,
		// nothing is exported.
		String text = ((JTextComponent) c).getSelectedText();
		return text == null ? null : new StringSelection(text);
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// A row table never accepts a drop.
		return !(support.getComponent() instanceof RowView)
				&& (support.isDataFlavorSupported(ROWS) || support.isDataFlavorSupported(DataFlavor.stringFlavor));
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		JComponent c = (JComponent) support.getComponent();
		try {
			// Rows take priority over text when the transfer offers both.
			if (support.isDataFlavorSupported(ROWS)) {
				importRows(c, (RowData[]) support.getTransferable().getTransferData(ROWS));
			} else {
				importText(c, (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor));
			}
			return true;
		} catch (Exception e) {
			jutils.Log.warn("drop failed", e);
			return false;
		}
	}

	protected void importRows(JComponent c, RowData[] rows) {
	}

	protected void importText(JComponent c, String text) {
	}

	protected void importRecords(JComponent c, ContractRecord[] records, Context context) {
	}

	public Context getContext(TableRow row) {
		// No row context by default; subclasses can tell it from the row.
		return Context.UNKNOWN;
	}
}
