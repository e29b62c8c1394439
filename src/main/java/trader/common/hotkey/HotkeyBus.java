package trader.common.hotkey;

/**
 * The hotkeys an editor hands on to its parts.
 */
public interface HotkeyBus extends HotkeyHandler {
}
