/*
 * RowPanel for a table row that reports itself as the default panel.
 */
package jclient;

public class DefaultPanel extends RowPanel  {

    @Override
    public boolean isDefault() {
        return true;
    }


    public DefaultPanel(CustomTableRow row) {
        super(row);
    }

}
