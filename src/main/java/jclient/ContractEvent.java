package jclient;

/**
 * An event of the server on one order: its id and the kind of report (FIX tag 39).
 */
class ContractEvent {
	final int id;
	final String source;

	ContractEvent(int id, String source) {
		this.id = id;
		this.source = source;
	}
}
