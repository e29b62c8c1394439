/*
 * Swing-thread step that applies a parse result to the panel. In a non-zero mode without an error,
 * it only reports invalid to the refresher and leaves the display as it is.
 */
package feature.customspread;

class RefreshTask implements Runnable {
    final CustomSpreadPanel panel;
    final ParseException item;

    RefreshTask(CustomSpreadPanel panel, ParseException res) {
        this.panel = panel;
        item = res;
    }

    public void run() {
        if (CustomSpreadPanel.getMode(this.panel) != 0 && this.item == null) {
            CustomSpreadPanel.getRefresher(this.panel).execute(false);
            return;
        }
        CustomSpreadPanel.applyResult(this.panel, this.item);
    }
}
