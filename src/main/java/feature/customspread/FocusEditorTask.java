/*
 * Moves keyboard focus to the edit panel's expression field; onShown queues it with invokeLater.
 */
package feature.customspread;

class FocusEditorTask implements Runnable {
    final CustomSpreadEditDialog owner;

    FocusEditorTask(CustomSpreadEditDialog _owner) {
        owner = _owner;
    }

    public void run() {
        CustomSpreadEditDialog.getPanel(owner).focusExpression();
    }
}
