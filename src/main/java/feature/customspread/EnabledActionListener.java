/*
 * Callback that sets a BaseAction's enabled state and then passes the same value to the next
 * callback, so chained listeners react in order.
 */
package feature.customspread;

import jaccount.models.Callback;

import trader.action.BaseAction;

class EnabledActionListener implements Callback {
  final BaseAction action;
  final Callback next;
  
  EnabledActionListener(BaseAction action, Callback next) {
    this.action = action;
    this.next = next;
  }
  
  public void applyEnabled(Boolean enabled) {
    action.setEnabled(enabled);
    next.execute(enabled);
  }
  
  @Override public void execute(Object value) {
    applyEnabled((Boolean) value);
  }
}
