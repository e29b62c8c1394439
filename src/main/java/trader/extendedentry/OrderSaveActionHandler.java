package trader.extendedentry;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Action bound to one editor panel. Every event is forwarded to OrderEntryPanel.save for
 * that panel.
 */
class OrderSaveActionHandler extends TraderAction {
    
    final OrderEntryPanel editor;
    
    OrderSaveActionHandler(OrderEntryPanel editor) {
        super();
        this.editor = editor;
    }
    
    public void actionPerformed(ActionEvent evt) {
        OrderEntryPanel.save(editor, evt);
    }
    
}
