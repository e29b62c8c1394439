package trader.extendedentry.attached;

/**
 * A listener of the attached orders' events.
 */
interface AttachedEventListener extends AttachedWintabTab {
}
