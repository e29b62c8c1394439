package jsecdef;

import java.util.ArrayList;

/**
 * The contract definitions of an answer.
 */
public class DefinitionList extends ArrayList<SecurityDefinition> {

	private static final long serialVersionUID = 1L;
}
