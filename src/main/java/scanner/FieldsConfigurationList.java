package scanner;

import java.util.ArrayList;

/**
 * The ids of the columns that a scan's results show.
 */
public class FieldsConfigurationList extends ArrayList<Integer> {

	public static final FieldsConfigurationList EMPTY = new FieldsConfigurationList();
}
