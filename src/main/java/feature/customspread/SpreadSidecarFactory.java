/*
 * Builds a new CustomSpreadWindow sidecar on each create call, always for the spread and receiver
 * fixed at construction. The tab context is ignored.
 */
package feature.customspread;

import jclient.SpreadReceiver;

import jtscomponents.sidecar.Sidecar;
import jtscomponents.sidecar.SidecarFactory;

import trader.tab.TabContext;
import trader.tab.TabPanel;

class SpreadSidecarFactory extends SidecarFactory {
  final CustomSpread spread;
  final SpreadReceiver owner;
  
  SpreadSidecarFactory(CustomSpread spread, SpreadReceiver owner) {
    this.spread = spread;
    this.owner = owner;
  }
  
  @Override
  public Sidecar create(TabPanel parent,
      TabContext context) {
    return new CustomSpreadWindow(parent, spread, owner);
  }
}
