package jfix;

public class Defaults {

	/** The user of a logon request that names none: the sender id stands for it. */
	public static final String DEFAULT_USERNAME = "";
}
