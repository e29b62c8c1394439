/*
 * Supplies the current selection as a raw Set; showPopup opens nothing when it is empty.
 */
package trader.extendedentry;

import java.util.Set;

public interface SelectionProvider {
    Set getSelection();
}
