/*
 * Lets each formula element supply the renderer that draws it.
 */
package feature.customspread;

import jxmlable.DontObfuscate;

public interface Token extends DontObfuscate {
    public abstract TokenRenderer renderer();
}
