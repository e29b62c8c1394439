package jtscomponents.table.sparse;

import jclient.DialogHost;

/**
 * A sparse table model of one order.
 */
public interface SparseModel extends SparseTableModel {
	DialogHost getOrder();
}
