package feature.customspread;

/**
 * Recomputes the panel value through refreshValueLabel each time it runs.
 */
class PanelRefreshTask implements Runnable {
  final CustomSpreadPanel panel;
  
  PanelRefreshTask(CustomSpreadPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void run() {
    CustomSpreadPanel.refreshValueLabel(panel);
  }
}
