/*
 * Document for the expression field that stores inserted text upper-cased, so "abc" is stored as
 * "ABC". Every insert or removal reports invalid to the panel's refresher and restarts the delayed
 * resolve runner.
 */
package feature.customspread;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import jutils.thread.DelayedRunner;

class UpperCaseDocument extends PlainDocument  {
    final CustomSpreadPanel owner;
    final DelayedRunner changeListener;

    UpperCaseDocument(CustomSpreadPanel _owner, DelayedRunner _changeListener) {
        super();
        owner = _owner;
        changeListener = _changeListener;
    }

    @Override
    public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
        super.insertString(offset, s.toUpperCase(), a);
        // Invalid is reported at once because the text no longer matches the spread from the last
        // resolve.
        CustomSpreadPanel.getRefresher(owner).execute(false);
        changeListener.restart();
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);
        CustomSpreadPanel.getRefresher(owner).execute(false);
        changeListener.restart();
    }

}
