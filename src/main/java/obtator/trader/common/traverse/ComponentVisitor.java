package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Visits the components of a tree: visit on the way down, leave on the way up.
 */
public interface ComponentVisitor {
	void visit(Component c);

	void leave(Component c);
}
