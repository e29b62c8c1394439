package trader.extendedentry;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Action bound to one editor panel. Every event is forwarded to OrderEntryPanel.checkMargin
 * for that panel.
 */
class OrderActionHandler extends TraderAction {
    
    final OrderEntryPanel editor;
    
    OrderActionHandler(OrderEntryPanel editor) {
        super();
        this.editor = editor;
    }
    
    public void actionPerformed(ActionEvent evt) {
        OrderEntryPanel.checkMargin(editor, evt);
    }
    
}
