package jclient;

/**
 * The record of a contract alone, without an order.
 */
public class ContractRecord extends OrderRecord {
}
