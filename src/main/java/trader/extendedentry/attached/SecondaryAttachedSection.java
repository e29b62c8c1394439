package trader.extendedentry.attached;

import javax.swing.JComponent;

import trader.action.TraderAction;
import trader.common.Icons;
import trader.common.tag.Tags;

/**
 * Uses the base selection rule: selected whenever groupType is active, without the attached check
 * of the primary section.
 */
public class SecondaryAttachedSection extends AbstractAttachedSection {
    private final TraderAction action;

    @Override
    protected AttachedFieldSpec getSetting() {
        return AttachedOrderManager.groupType;
    }

    @Override
    protected TraderAction getAction() {
        return action;
    }

    public SecondaryAttachedSection(AttachedOrderManager attachedOrderManager, JComponent component) {
        super(attachedOrderManager, component);
        action = new OpenAttributeAction(this, Tags.SECONDARY_SECTION_TITLE.getText(), Icons.SECONDARY_SECTION_ICON);
    }
}
