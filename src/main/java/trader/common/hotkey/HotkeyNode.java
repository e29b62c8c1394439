package trader.common.hotkey;

/**
 * The place of a component among the program's hotkeys, such as "orders".
 */
public record HotkeyNode(String name) {
}
