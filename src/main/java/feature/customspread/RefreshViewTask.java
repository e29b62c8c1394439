/*
 * Resyncs the panel's view. It runs the refresher callback with false, then refills the expression
 * field from the spread's rendered text and the name field from its name, blank when the name is
 * null.
 */
package feature.customspread;

import jutils.Log;

class RefreshViewTask implements Runnable {
  final CustomSpreadPanel panel;
  
  RefreshViewTask(CustomSpreadPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void run() {
    CustomSpreadPanel.getRefresher(panel).execute(false);
    CustomSpreadPanel.getExpressionField(panel).setText(CustomSpreadPanel.getSpread(panel).renderText());
    CustomSpreadPanel.getNameField(panel).setText(Log.nullToEmpty(CustomSpreadPanel.getSpread(panel).getName()));
  }
}
