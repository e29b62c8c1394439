package jfix;

import java.util.ArrayList;

/**
 * A list of contract id and exchange pairs.
 */
public class ArConidExchangePair extends ArrayList<ConidExchangePair> {

	private static final long serialVersionUID = 1L;
}
