/*
 * Holds the application's base and small fonts and tells registered listeners when they change.
 * Both fonts are built lazily from the font name and size in Settings and are cached until setFont
 * or resetFont clears them. setFont writes the new font to Settings, clears the caches, hands a
 * FontUpdateTask to TableUpdater, applies the rebuilt base font through the UI defaults manager,
 * and then calls each listener with the rebuilt fonts.
 */
package jclient;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.UIManager;

import jsetting.Settings;

import jtable.basic.TableUpdater;

import jtscomponents.FontNames;

import jutils.ListenerRemover;
import jutils.Log;

public class FontManager implements ListenerRemover<FontChangeListener> {

    public static final int DEFAULT_STYLE = Font.BOLD;

    public static final int SMALL_SIZE_OFFSET = -2;

    private Font baseFont;
    private Font smallFont;

    private final Set listeners = new HashSet();

    private AppContext getApp() {
        return AppContext.getInstance();
    }

    private Settings getSettings() {
        return getApp().getSettings();
    }

    public Font getBaseFont() {
        return baseFont;
    }

    public Font loadBaseFont() {
        if (baseFont == null) {
            try {
                Settings settings = AppContext.getInstance().getSettings();
                // The font is plain whatever the style in settings; for example, a size of 12
                // gives a plain 12-point font.
                baseFont = new Font(settings.getFontName(), Font.PLAIN, settings
                        .getFontSize());
            } catch (Exception e) {
                // fall back to the look and feel's label font
                Log.logException(e);
                baseFont = UIManager.getFont("Label.font");
            }
        }
        return baseFont;
    }

    public Font loadSmallFont() {
        if (smallFont == null) {
            try {
                Settings settings = AppContext.getInstance().getSettings();
                // The small font is one point below the settings size, so 12 gives 11.
                smallFont = new Font(settings.getFontName(), Font.PLAIN, settings
                        .getFontSize() - 1);
            } catch (Exception e) {
                // fall back to the look and feel's label font
                Log.logException(e);
                smallFont = UIManager.getFont("Label.font");
            }
        }
        return smallFont;
    }

    public Font getFont() {
        return loadBaseFont();
    }

    public void addFontListenerAndNotify(FontChangeListener listener) {
        addFontListener(listener);
        listener.onFontChanged(loadBaseFont(), loadSmallFont());
    }

    public void addFontListener(FontChangeListener listener) {
        this.listeners.add(listener);
    }

    public void removeFontListener(FontChangeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Sets the default font used by our application.
     */
    public void setFont(Font font) {
        getSettings().setFontName(font.getName());
        getSettings().setFontSize(font.getSize());
        // Clearing the caches first makes the loadBaseFont and loadSmallFont calls below rebuild
        // from the settings just written.
        baseFont = null;
        smallFont = null;
        TableUpdater.update(new FontUpdateTask(this));
        getApp().getUiDefaultsManager().applyFont(loadBaseFont());
        // Listeners are called on a copy, so one that adds or removes listeners does not disturb
        // the loop, and a failing listener is logged without stopping the others.
        List currentListeners = new ArrayList(this.listeners);
        for (Iterator it = currentListeners.iterator(); it.hasNext();) {
            FontChangeListener listener = (FontChangeListener) it.next();
            try {
                listener.onFontChanged(loadBaseFont(), loadSmallFont());
            } catch (Exception e) {
                Log.error("Error while updating font", e);
            }
        }
    }

    @Override
    public void removeListener(FontChangeListener listener) {
        removeFontListener(listener);
    }

    /**
     * Re-loads the default font based on the current settings.
     */
    public void resetFont() {
        baseFont = null;
        smallFont = null;
        // With the caches cleared, loadBaseFont rebuilds the font from the current settings, and
        // setFont then writes it back and notifies the listeners.
        setFont(loadBaseFont());
    }

    /**
     * Checks if the app font is the default.
     */
    public boolean isDefaultFont() {
        // True only for a 13-point font with the FontNames default name; a null app font gives
        // false.
        boolean result = false;
        Font font = getApp().getAppFont();
        if (font != null)
            result = 13 == font.getSize()
            && FontNames.DEFAULT_FONT.equals(font.getName());
        return result;
    }

}
