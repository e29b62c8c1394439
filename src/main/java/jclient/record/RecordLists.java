package jclient.record;

import java.util.Collections;
import java.util.List;

/**
 * Lists of the records a row depends on.
 */
public class RecordLists {

	public static final List DEFAULT = Collections.emptyList();
}
