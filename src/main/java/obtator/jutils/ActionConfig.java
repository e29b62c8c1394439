package obtator.jutils;

import javax.swing.KeyStroke;

/**
 * The configured keystroke of a hotkey action.
 */
public record ActionConfig(KeyStroke keyStroke) {
}
