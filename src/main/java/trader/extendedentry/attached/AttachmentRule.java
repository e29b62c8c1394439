/*
 * Base of the rules that rule sets run against an attached dialog order through apply.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

abstract class AttachmentRule {
	public abstract void apply(DialogHost dialogOrder);
}
