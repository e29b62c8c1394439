package jclient.order;

import java.util.function.Predicate;

import jclient.DialogHost;

/**
 * Rules on order types: which the program supports, which are special, which depend on the
 * user's profile.
 */
public class OrderRules {
	public static final Predicate<DialogHost> SUPPORTED = o -> o.getOrderType() != null;
	public static final Predicate<DialogHost> SPECIAL = o -> o.getOrderType() == jibtypes.OrderType.TRAILING;
	public static final Predicate<DialogHost> PROFILE_DEPENDENT = o -> false;
}
