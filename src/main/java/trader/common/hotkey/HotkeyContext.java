package trader.common.hotkey;

/**
 * The hotkeys of a trading window.
 */
public interface HotkeyContext extends HotkeyBus {
}
