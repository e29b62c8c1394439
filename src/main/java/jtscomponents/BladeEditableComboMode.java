package jtscomponents;

/**
 * Whether the text of an editable combo box can be typed in.
 */
public enum BladeEditableComboMode {
	LOCKED, UNLOCKED
}
