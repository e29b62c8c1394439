package trader.extendedentry.attached;

import trader.order.OrderSetupHandler;

/**
 * The setup of the orders made from the parent's presets.
 */
class AttachedOrderSetupHandler implements OrderSetupHandler {
}
