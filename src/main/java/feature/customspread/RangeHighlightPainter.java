package feature.customspread;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.JTextField;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Helper used to highlight the problem section of a custom spread expression
 */
public class RangeHighlightPainter implements Highlighter.HighlightPainter {
    /**
     * Offsets into the field text. The painted range comes from these, not from the offs0/offs1
     * the highlighter passes in.
     */
    private int start;
    private int end;

    public RangeHighlightPainter(int s, int e) {
        start = s;
        end = e;
    }

    @Override
    public void paint(Graphics g, int offs0, int offs1, Shape shape, JTextComponent textComponent) {
        // fills the characters between start and end with pink
        String string = textComponent.getText();
        // start is clamped to [0, length-1] and end to [0, length]. For text "ABC" with start 5
        // and end 9, the range is 2..3, so the last character is painted. Empty text gives 0..0
        // and nothing is drawn.
        int lowLimit = clamp(start, string.length() - 1);
        int upLimit = clamp(end, string.length());

        if (upLimit <= lowLimit)
            return; // nothing to highlight

        String before = string.substring(0, lowLimit);
        String range = string.substring(lowLimit, upLimit);

        FontMetrics metrics = g.getFontMetrics();
        // x is the pixel width of the text before the range, shifted by the field's scroll offset.
        // The cast requires a JTextField.
        int offset = shape.getBounds().x +
                     metrics.stringWidth(before) -
                     ((JTextField)textComponent).getScrollOffset();

        int y = shape.getBounds().y;

        int width = metrics.stringWidth(range);
        int height = metrics.getHeight();
        g.setColor(Color.pink);
        g.fillRect(offset, y, width, height);
    }

    private int clamp(int value, int length) {
        return Math.max(Math.min(value, length), 0);
    }

    /**
     * Installs a new highlighter on the given field.
     *
     * @param field the text field
     * @return the installed {@link DefaultHighlighter}
     */
    static DefaultHighlighter installHighlighter(JTextField field) {
        DefaultHighlighter highlighter = new DefaultHighlighter();
        highlighter.install(field);
        field.setHighlighter(highlighter);
        return highlighter;
    }

}
