package jclient;

import jfix.FixContract;

/**
 * The fields of the contracts to look up.
 */
public class ContractSpec extends FixContract {
}
