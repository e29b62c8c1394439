/*
 * The kinds of server service; TRADING is the only one.
 */
package jconnection.service;

public enum ServiceType {
	TRADING
}
