/*
 * Forwards wintab shown and hidden events to the editor, which either resets its flow line's size
 * or refreshes its rows, and does nothing when it has no flow line.
 */
package trader.extendedentry;

import jtscomponents.wintab.WintabAdapter;

class EditorWintabListener extends WintabAdapter {
    
    final ExtendedOrderEditor editor;
    
    EditorWintabListener(ExtendedOrderEditor editor) {
        super();
        this.editor = editor;
    }
    
    @Override
    public void onShown() {
        ExtendedOrderEditor.showFlowLineOf(editor);
    }
    
    @Override
    public void onHidden() {
        ExtendedOrderEditor.hideFlowLineOf(editor);
    }    
}
