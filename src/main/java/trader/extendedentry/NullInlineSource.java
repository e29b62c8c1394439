/*
 * Inline handler whose getSource always returns null, so it supplies no inline source.
 */
package trader.extendedentry;

import feature.inline.InlineSource;
import feature.xmlalgo.inline.InlineHandler;

class NullInlineSource extends InlineHandler {
    
    @Override
    protected InlineSource getSource() {
        return null;
    }
    
}
