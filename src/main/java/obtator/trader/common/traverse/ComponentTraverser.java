/*
 * Walks a component tree depth first from a root, calling visit before a component's children and
 * leave after them.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component tree depth first with a visitor.
 */
public class ComponentTraverser {
	private final ComponentVisitor visitor;
	private final Component root;

	private ComponentTraverser(ComponentVisitor visitor, Component root) {
		this.visitor = visitor;
		this.root = root;
	}

	public static ComponentTraverser of(ComponentVisitor visitor, Component root) {
		return new ComponentTraverser(visitor, root);
	}

	public void traverse() {
		walk(root);
	}

	private void walk(Component c) {
		visitor.visit(c);
		// A plain component gets visit and leave with nothing between; children go in container
		// order.
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				walk(child);
		visitor.leave(c);
	}
}
