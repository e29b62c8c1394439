/*
 * Builds the inline pane once showContent has set the owner's content. It initializes the content,
 * stacks its InlineContentPanel vertically, styles it with the shared background and a titled
 * border, adds it at NORTH of the owner's panel and gives it the model's current order. It then
 * validates and requests a resize. Last, it attaches a PanelResizeListener so later size changes
 * of the pane post further resize requests.
 */
package trader.extendedentry;

import feature.inline.InlineContentPanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import jtable.layout.TableLayout;

import jtscomponents.layout.StackLayout;

import qmor.additionalparams.ModelTable;

import trader.common.tag.Tags;

class PanelBuilderTask implements Runnable {
    final ExtendedEntryPanel owner;

    PanelBuilderTask(ExtendedEntryPanel extendedEntryPanel) {
        owner = extendedEntryPanel;
    }

    public void run() {
        ExtendedEntryPanel.contentOf(owner).initialize();
        ExtendedEntryPanel.contentOf(owner).setTableLayout((TableLayout)null);
        InlineContentPanel parentPanel = ExtendedEntryPanel.contentOf(owner).getContentPanel();

        parentPanel.setLayout(new StackLayout(parentPanel, SwingConstants.VERTICAL));
        // Recording the pane lets clearContent clean it up later.
        ExtendedEntryPanel.setContentPane(owner, parentPanel);

        ExtendedEntryPanel.contentOf(owner).setBackground(ModelTable.BACKGROUND);
        parentPanel.setBackground(ModelTable.BACKGROUND);
        parentPanel.setOpaque(true);
        String caption = Tags.EXTENDED_PANEL_TITLE.getText();
        parentPanel.setBorder(new TitledBorder(null, caption, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, Color.black.brighter()));

        ExtendedEntryPanel.panelOf(owner).add(parentPanel, BorderLayout.NORTH);
        ExtendedEntryPanel.contentOf(owner).setOrder(ExtendedEntryPanel.modelOf(owner).getOrder());

        ExtendedEntryPanel.panelOf(owner).validate();
        ExtendedEntryPanel.fireResize(owner);

        parentPanel.addComponentListener(new PanelResizeListener(this));
    }
}
