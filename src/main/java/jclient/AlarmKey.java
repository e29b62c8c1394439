package jclient;

import jcomb.AccountKey;

/**
 * The key of an alarm: its order, function and account.
 */
record AlarmKey(int orderId, String functionId, AccountKey acct) {
}
