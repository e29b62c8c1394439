package trader.extendedentry;

import java.util.Comparator;

import jcolumn.Column;

class ColumnOrderComparator implements Comparator {
    
    /**
     * Columns whose ids are both in the required list compare by list position, and a listed one
     * comes before an unlisted one. Columns with neither id listed compare by getOrderIndex.
     */
    public int compareColumns(Column col1, Column col2) {
        int index1 = ExtendedOrderEditor.getRequiredColumns().indexOf(col1.getId());
        int index2 = ExtendedOrderEditor.getRequiredColumns().indexOf(col2.getId());
        
        if ((index1 >= 0) && (index2 >= 0)) {
            return index1 - index2;
        } else if (index1 >= 0) {
            return -1;
        } else if (index2 >= 0) {
            return 1;
        }
        
        return col1.getOrderIndex() - col2.getOrderIndex();
    }
    
    public int compare(Object o1, Object o2) {
        return compareColumns((Column) o1, (Column) o2);
    }
}
