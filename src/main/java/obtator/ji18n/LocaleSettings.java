package obtator.ji18n;

import java.awt.Font;
import java.util.Locale;

/**
 * The locale's needs of the program's fonts.
 */
public class LocaleSettings {
	/** A language the default font cannot show needs the local (dialog) font. */
	public static boolean needsLocalFont() {
		return new Font(Font.SANS_SERIF, Font.PLAIN, 10).canDisplayUpTo(Locale.getDefault().getDisplayLanguage(Locale.getDefault())) != -1;
	}
}
