package trader.action;

import javax.swing.AbstractAction;

/**
 * An action of the trader's panels; its button takes its text and icon itself.
 */
public abstract class TraderAction extends AbstractAction {
}
