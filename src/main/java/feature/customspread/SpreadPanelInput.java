/*
 * Concrete spread input whose refresh schedules an update of the panel with the current error.
 */
package feature.customspread;

import javax.swing.JComponent;

class SpreadPanelInput extends AbstractSpreadInput
{

    final CustomSpreadPanel view;

    @Override
    void refresh()
    {
        view.scheduleUpdate(getError());
    }


    SpreadPanelInput(CustomSpreadPanel panel, JComponent component)
    {
        super(component);
        view = panel;
    }
}
