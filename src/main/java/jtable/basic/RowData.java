package jtable.basic;

import jclient.ContractRecord;

/**
 * The row object of a table.
 */
public interface RowData {

	ContractRecord getRecord();
}
