package jtscomponents.plaf.buttons;

import trader.common.tag.Tag;

/**
 * A plain button with the text of its tag.
 */
public class TagButton extends StateButton {
	public TagButton(Tag tag) {
		super(null, tag);
	}
}
