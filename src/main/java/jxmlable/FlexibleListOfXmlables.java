package jxmlable;

/**
 * A saved list whose elements may be of several classes.
 */
public interface FlexibleListOfXmlables {

	Class[] getElementTypes();
}
