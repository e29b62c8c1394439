package scanner.sidecar;

/**
 * Whether the scanner's extras (sort menu, gradient dials) are on.
 */
public class FeatureGate {

	public static boolean isEnabled() {
		return jsetting.Settings.getInstance().getBoolean("scanner.features");
	}
}
