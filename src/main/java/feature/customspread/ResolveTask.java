/*
 * Delayed job that re-parses the panel's expression text into its spread and records the outcome
 * as the panel mode.
 */
package feature.customspread;

import jutils.thread.DelayedTask;

class ResolveTask extends DelayedTask {
  final CustomSpreadPanel panel;
  
  ResolveTask(CustomSpreadPanel panel, int delay) {
    super(delay);
    this.panel = panel;
  }

  @Override
  public void run() {
    // Detaches the panel from the spread before its tokens are rebuilt.
    CustomSpreadPanel.getSpread(panel).remove(panel);
    try {
      // Mode is 1 while parsing, 0 on success, and -1 after a ParseException, which is also stored
      // on the handler as its error; the handler refreshes in both cases.
      CustomSpreadPanel.setMode(panel, 1);
      CustomSpreadPanel.getSpread(panel).parse(CustomSpreadPanel.getExpressionField(panel).getText(),
          CustomSpreadPanel.getHandler(panel));
      CustomSpreadPanel.setMode(panel, 0);
      CustomSpreadPanel.getHandler(panel).refresh();
    } catch(ParseException pe) {
      CustomSpreadPanel.setMode(panel, -1);
      CustomSpreadPanel.getHandler(panel).setError(pe);
      CustomSpreadPanel.getHandler(panel).refresh();
    }
  }
}
