/*
 * Wraps dragged or copied table rows together with a text form, so a transfer can hand out either
 * one: RecordTransferHandler's ROWS flavor yields the row array and the string flavor yields the
 * text.
 */
package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jtable.basic.RowData;

/**
 * Table rows being dragged or copied, with their text.
 */
class RowsTransferable implements Transferable {

	private final RowData[] rows;
	private final String text;

	RowsTransferable(RowData[] rows, String text) {
		this.rows = rows;
		this.text = text;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { RecordTransferHandler.ROWS, DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(RecordTransferHandler.ROWS) || flavor.equals(DataFlavor.stringFlavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// Any flavor that passes the check and is not ROWS is the string flavor, so the text is
		// returned; the array field itself is handed out, not a copy.
		return flavor.equals(RecordTransferHandler.ROWS) ? rows : text;
	}
}
