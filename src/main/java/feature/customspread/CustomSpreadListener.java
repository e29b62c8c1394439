/*
 * Marker type that adds no methods of its own to ColumnListener.
 */
package feature.customspread;

import jcolumn.ColumnListener;

public interface CustomSpreadListener extends ColumnListener {

}
