/*
 * Attached section for bracketType whose toolbar carries an OpenComponentAction titled and iconed
 * for the primary section. Unlike the base rule, it is selected only while the adapter also
 * reports bracketType attached.
 */
package trader.extendedentry.attached;

import javax.swing.JComponent;

import trader.action.TraderAction;
import trader.common.Icons;
import trader.common.tag.Tags;

public class PrimaryAttachedSection extends AbstractAttachedSection {
    private final TraderAction action;

    @Override
    protected AttachedFieldSpec getSetting() {
        return AttachedOrderManager.bracketType;
    }

    @Override
    protected TraderAction getAction() {
        return action;
    }

    public PrimaryAttachedSection(AttachedOrderManager attachedOrderManager, JComponent component) {
        super(attachedOrderManager, component);
        action = new OpenComponentAction(this, Tags.PRIMARY_SECTION_TITLE.getText(), Icons.PRIMARY_SECTION_ICON);
    }

    /**
     * Selected only when bracketType is active and the adapter also reports it attached.
     */
    @Override
    protected void updateSelection() {
        // The adapter is asked only when the active type matches, since && stops at the first
        // false operand.
        if (getHost().getActiveType() == getSetting() &&
                getAdapter().isAttached(getSetting())) {
            setSelected(true);
        } else{
            setSelected(false);
        }
    }
}
