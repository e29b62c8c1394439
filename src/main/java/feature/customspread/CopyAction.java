/*
 * Toolbar action that copies the panel's spread to the system clipboard as plain text, rendered
 * against the panel. Its tool button carries a localized tooltip.
 */
package feature.customspread;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import ji18n.Language;

import jtoolbar.ToolButton;

import trader.action.BaseAction;
import trader.common.ActionLabel;

class CopyAction extends BaseAction {
  final CustomSpreadPanel panel;
  
  CopyAction(CustomSpreadPanel panel, ActionLabel label) {
    super(label);
    this.panel = panel;
  }
  
  /**
   * Copies the spread as rendered for the panel. The selection acts as its own clipboard owner.
   */
  @Override public void perform(ActionEvent ae) {
    StringSelection strSel = new StringSelection(
        CustomSpreadPanel.getSpread(panel).renderWith(panel));
    // StringSelection's lostOwnership does nothing, so when another copy later replaces this one,
    // no cleanup runs.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSel, strSel);
  }
  
  @Override public ToolButton createToolButton() {
    ToolButton tool = super.createToolButton();
    tool.setToolTipText(Language.getString("Custom_Spread_Copy_Tool_tip"));
    return tool;
  }
}
