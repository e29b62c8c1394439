/*
 * Callback that enables the dialog's OK button for Boolean.TRUE and disables it for false or null.
 * The cast in execute rejects non-Boolean values, and the method does nothing when the dialog has
 * no OK button.
 */
package feature.customspread;

import javax.swing.JButton;

import jaccount.models.Callback;

class ButtonEnabler implements Callback {
  final CustomSpreadDialog owner;
  
  ButtonEnabler(CustomSpreadDialog owner) {
    this.owner = owner;
  }
  
  public void enableButton(Boolean value) {
    JButton okButton = owner.okButton();
    if(okButton == null) {
      return;
    }
    okButton.setEnabled(Boolean.TRUE.equals(value));
  }
  
  @Override public void execute(Object value) {
    enableButton((Boolean) value);
  }
}
