package scanner.sidecar.vehicle;

import javax.swing.JButton;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import jtscomponents.ArrowIcon;
import jtscomponents.plaf.JtsComboBoxUI;

import jutils.ColorPalette;

class SidecarCombo$1 extends JtsComboBoxUI
{

    @Override
    protected JButton createArrowButton()
    {
        // The cast needs the superclass to create a MetalComboBoxButton. Its combo icon is set
        // separately from the normal icon, so both get the arrow.
        MetalComboBoxButton b = (MetalComboBoxButton)super.createArrowButton();
        ArrowIcon icon = new ArrowIcon();
        icon.setColor(ColorPalette.COMBO_ARROW);
        b.setIcon(icon);
        b.setComboIcon(icon);
        return b;
    }

    @Override
    protected ComboPopup createPopup()
    {
        // The default popup is replaced by one built for this UI and combo box.
        SidecarComboPopup popup = new SidecarComboPopup(this, comboBox);
        return popup;
    }

    SidecarCombo$1(SidecarCombo combo)
    {
        super();
        owner = combo;
    }

    private final SidecarCombo owner;
}
