/*
 * Editor panel for a custom spread expression. Every edit in the upper-casing document reports
 * invalid to the refresher and restarts a delayed ResolveTask. scheduleUpdate queues a RefreshTask
 * on the Swing thread, which ends in showResult redrawing the message row and reporting validity
 * again. The panel edits its own copy of the given spread, buildSpread hands out further copies,
 * and unregister removes the panel from that copy.
 */
package feature.customspread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.DefaultHighlighter;

import jaccount.models.Callback;

import jclient.RecordUpdate;
import jclient.record.FieldSets;
import jclient.record.RecordListener;

import jutils.Log;

import trader.action.BaseAction;
import trader.common.Commands;
import trader.common.FontUtil;
import trader.common.tag.TagLabel;

public class CustomSpreadPanel extends JPanel implements RecordListener {
    private final CustomSpread spread;
    private static final String copyToolTipKey = "Custom_Spread_Copy_Tool_tip";
    private static final String noteKey = "Custom_Spread_Note";
    private static final String nameKey = "Custom_Spread_Name";
    /**
     * Validity callback, made of the caller's callback wrapped with the copy action, that receives
     * a Boolean from showResult, RefreshTask and UpperCaseDocument.
     */
    private final Callback refresher;
    private final JPanel messagePanel = new JPanel(new MessageLayout());
    private final JTextField expressionField = new JTextField(20);
    /**
     * showResult clears this highlighter and adds an error range to it.
     */
    private final DefaultHighlighter highlighter = RangeHighlightPainter.installHighlighter(expressionField);
    private final JLabel valueLabel = new JLabel();

    private final JTextField nameField = new JTextField(16);
    /**
     * Display mode: in mode 0 the value is shown, while any other mode blanks the value and makes
     * RefreshTask report invalid without redrawing when there is no error.
     */
    private int mode;
    /**
     * Input handler over the expression field, passed to spread.layout when the message row is
     * drawn.
     */
    private final AbstractSpreadInput handler;

    @Override
    public List getFields() {
        return FieldSets.DEFAULT;
    }

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    public CustomSpreadPanel(CustomSpread spread, Callback refresher) {
        handler = new SpreadPanelInput(this, expressionField);
        // install a copy button
        final BaseAction copyAction = new CopyAction(this, Commands.COPY);

        // Validity reports pass through EnabledActionListener together with the copy action before
        // reaching the caller's callback.
        this.refresher = new EnabledActionListener(copyAction, refresher);
        this.spread = spread.copy();
        ResolveTask resolveTask = new ResolveTask(this, 300);
        // Each insert or removal in this document restarts resolveTask, so resolving follows the
        // latest text.
        final UpperCaseDocument document = new UpperCaseDocument(this, resolveTask);
        expressionField.setDocument(document);
        // Dropped rows and text are merged into the expression by SpreadTransferHandler.
        expressionField.setTransferHandler(new SpreadTransferHandler(this));
        expressionField.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        nameField.putClientProperty("IgnoreDeepBg",Boolean.TRUE);
        // Capping the maximum at the preferred size keeps the Y-axis BoxLayout from stretching the
        // name field.
        nameField.setMaximumSize(nameField.getPreferredSize());

        JPanel topPanel = new JPanel(new BorderLayout(4, 0));
        // The top row is held to a height of 16, while its width may grow to 2000.
        topPanel.setMaximumSize(new Dimension(2000, 16));
        topPanel.setPreferredSize(new Dimension(400, 16));
        topPanel.add(expressionField, BorderLayout.CENTER);
        topPanel.add(copyAction.createButton(), BorderLayout.EAST);

        // lay out the content
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new TagLabel(noteKey));
        add(FontUtil.lineGap());
        add(topPanel);
        add(FontUtil.rowGap());
        add(messagePanel);
        add(FontUtil.sectionGap());
        add(Box.createVerticalGlue());
        add(FontUtil.createRow( new Component[] {new TagLabel(nameKey,":"),nameField }));
        // The first display refresh is queued on the Swing thread.
        Log.runInSwing(new RefreshViewTask(this));
    }

    public CustomSpread buildSpread() {
        // Only a resolvable spread takes the name from nameField and is copied out. Otherwise a
        // new empty CustomSpread is returned and the typed name is not stored.
        if (this.spread.isResolvable()) {
            this.spread.setName(nameField.getText());
            return this.spread.copy();
        }
        return new CustomSpread();
    }

    public void focusExpression() {
        expressionField.requestFocus();
    }


    @Override
    public void onRecordChanged(RecordUpdate rec) {
        Log.runInSwing(new PanelRefreshTask(this));
    }

    /**
     * Every child is cast to JComponent and left-aligned so the column lines up on the left edge,
     * so children must be JComponents.
     */
    @Override
    public Component add(Component comp) {
        ((JComponent)comp).setAlignmentX(LEFT_ALIGNMENT);
        return super.add(comp);
    }

    /**
     * Updates the content of the panel
     *
     * @param res only not-null for a problem spread
     */
    public void scheduleUpdate(ParseException res) {
        Log.runInSwing(new RefreshTask(this, res));
    }

    /**
     * Rebuilds messagePanel from scratch. Without an error and with a spread holding a
     * stock, it shows the layout and " = value". With an error, it shows red text and highlights
     * the range. Afterwards the refresher gets the resolvability, and a resolvable spread is
     * applied to this panel.
     */
    private void showResult(ParseException res) {
        // Old highlights, message widgets and value text are cleared first so each result redraws
        // from scratch.
        highlighter.removeAllHighlights();
        messagePanel.removeAll();
        valueLabel.setText("");
        // Without an error, a spread that starts with a stock draws its layout followed by " = "
        // and its value.
        if (res == null && spread.startsWithStock()) {
            spread.layout(handler, messagePanel, true);
            messagePanel.add(new JLabel(" = "));
            messagePanel.add(valueLabel);
            updateValueLabel();
        }
        if (res != null) {
            JLabel error = new JLabel(res.getMessage());
            error.setForeground(Color.RED);
            messagePanel.add(error);
            try {
                // The offsets 0, 0 are not used, because RangeHighlightPainter paints its own
                // start-to-end range; a failure to add the highlight leaves the error text alone.
                highlighter.addHighlight(0, 0, new RangeHighlightPainter(res.getStart(), res.getEnd()));
            } catch (Exception e) {
                //ignore
            }
        }

        revalidate();
        repaint();
        // Valid only when there is no error and the spread resolves.
        refresher.execute(res == null && spread.isResolvable());
        if (spread.isResolvable()) {
            spread.apply(this);
        }
    }

    private void updateValueLabel() {
        // The value is formatted with formatValue(7) only in mode 0 and for a resolvable spread,
        // and otherwise blanked.
        if (mode == 0) {
            if (spread.isResolvable()) {
                valueLabel.setText(spread.formatValue(7));
            } else {
                valueLabel.setText("");
            }
        } else {
            valueLabel.setText("");
        }
        revalidate();
    }

    public void unregister() {
        // Removes this panel from the spread copy, which dialogs and windows do on disposal.
        spread.remove(this);
    }

    static CustomSpread getSpread(CustomSpreadPanel panel) {
        return panel.spread;
    }

    /**
     * Returns the mode it stored so callers can use the assignment inline.
     */
    static int setMode(CustomSpreadPanel panel, int mode) {
        panel.mode = mode;
        return mode;
    }

    static JTextField getExpressionField(CustomSpreadPanel panel) {
        return panel.expressionField;
    }

    static AbstractSpreadInput getHandler(CustomSpreadPanel panel) {
        return panel.handler;
    }

    static Callback getRefresher(CustomSpreadPanel panel) {
        return panel.refresher;
    }

    static JTextField getNameField(CustomSpreadPanel panel) {
        return panel.nameField;
    }

    static void refreshValueLabel(CustomSpreadPanel panel) {
        panel.updateValueLabel();
    }

    static int getMode(CustomSpreadPanel panel) {
        return panel.mode;
    }

    static void applyResult(CustomSpreadPanel panel, ParseException res) {
        panel.showResult(res);
    }
}
