package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;

import jtscomponents.plaf.JtsRoundedButtonUI;
import jtscomponents.plaf.JtsTheme;
import jtscomponents.sidecar.SidecarColors;

/**
 * The look follows the owner's selected state rather than the button model. Buttons are always
 * filled and use a 1-pixel border.
 */
class IndustrySelectionComponent$SelectionButtonUI extends JtsRoundedButtonUI
{
    IndustrySelectionComponent$SelectionButtonUI(IndustrySelectionComponent component)
    {
        owner = component;
    }

    @Override
    protected float getBorderWidth()
    {
        return 1F;
    }

    @Override
    protected Color getBackgroundColor(AbstractButton b)
    {
        ButtonModel m = b.getModel();
        // A selected button changes background on rollover.
        if (IndustrySelectionComponent.isSelectedOf(owner))
        {
            if (m.isRollover())
            {
                return SidecarColors.SELECTED_ROLLOVER;
            } else
            {
                return SidecarColors.SELECTED;
            }
        } else
        {
            return super.getBackgroundColor(b);
        }
    }

    @Override
    protected Color getBorderColor(AbstractButton b)
    {
        // Selected buttons use the selected colour for the border as well, the same as the
        // background when not rolled over.
        if (IndustrySelectionComponent.isSelectedOf(owner))
        {
            return SidecarColors.SELECTED;
        } else
        {
            return super.getBorderColor(b);
        }
    }

    @Override
    protected boolean isFilled(JComponent c)
    {
        return true;
    }

    @Override
    protected Color getFocusColor()
    {
        return JtsTheme.getInstance().getHighlightColor();
    }

    private final IndustrySelectionComponent owner;
}
