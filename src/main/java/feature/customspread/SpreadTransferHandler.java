/*
 * Drag-and-drop and paste handler for the expression field. Dropped table rows become contract
 * records, and each non-empty record is added to the panel's spread, with the field text
 * re-rendered from the spread after each one. Dropped text is quoted if needed and appended to the
 * expression.
 */
package feature.customspread;

import javax.swing.JComponent;

import jclient.ContractRecord;
import jtable.basic.RowData;

import pelbetec.selection.Context;

import jtable.row.TableRow;

import jutils.Log;

import trader.common.data.RecordTransferHandler;

class SpreadTransferHandler extends RecordTransferHandler {
    final CustomSpreadPanel owner;

    SpreadTransferHandler(CustomSpreadPanel _owner) {
        super();
        owner = _owner;
    }

    @Override
    protected void importRows(JComponent c, RowData[] rows) {
        ContractRecord[] contracts = new ContractRecord[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Null rows map to ContractRecord.EMPTY so the array keeps its length, and empty
            // records are skipped in importRecords.
            contracts[i] = (rows[i] == null) ? ContractRecord.EMPTY :
                    rows[i].getRecord();
        }
        importRecords(c, contracts, Context.UNKNOWN);
    }

    @Override
    public Context getContext(TableRow row) {
        return Context.UNKNOWN;
    }

    // appends the dropped text to the expression
    @Override
    protected void importText(JComponent c, String selectedString) {
        // wrap the string in quotes unless it already contains one
        if (selectedString.indexOf('\"') == -1) {
            // For example, ABC becomes "ABC", while text that already contains a quote is left as
            // it is.
            selectedString = '\"' + selectedString + '\"';
        }
        String newStr = CustomSpreadPanel.getExpressionField(owner).getText();
        newStr = Log.nullToEmpty(newStr).trim();
        // " + " joins the old and new parts unless the trimmed text is empty or ends in a
        // character Operator.get recognises. For example, text A ending in a non-operator with B
        // dropped gives A + "B".
        if (!Log.isEmpty(newStr) && Operator.get(
                newStr.charAt(newStr.length() - 1)) == null) {
            newStr += " + ";
        }
        // setText replaces the document text, so UpperCaseDocument upper-cases it and restarts
        // resolving.
        CustomSpreadPanel.getExpressionField(owner).setText(newStr + selectedString);
    }

    // contracts were dropped on the component
    @Override
    protected void importRecords(JComponent c, ContractRecord[] records, Context session) {
        for (ContractRecord rec : records) {
            // skip empty records
            if (!ContractRecord.isEmpty(rec)) {
                CustomSpreadPanel.getSpread(owner).addContracts(new ContractRecord[] {rec});
                // Re-rendering after each record keeps the field in step with the spread, and each
                // setText also restarts resolving.
                CustomSpreadPanel.getExpressionField(owner).setText(CustomSpreadPanel.getSpread(owner).renderText());
            }
        }
    }
}
