package feature.customspread;

import java.awt.FlowLayout;

/**
 * Lays the labels of a spread's result out in a row from the left.
 */
class MessageLayout extends FlowLayout {

    MessageLayout() {
        super(LEFT, 0, 0);
    }
}
