package jclient;

/**
 * A record of a table row: a contract, or an order on a contract.
 */
public class OrderRecord {
}
