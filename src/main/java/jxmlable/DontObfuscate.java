package jxmlable;

import java.io.Serializable;

/**
 * A class whose class and field names are kept in the saved settings, so they must stay.
 */
public interface DontObfuscate extends Serializable {
}
