package jconnection.service;

/**
 * The address (host:port) of a service of the server.
 */
public class ServiceEndpoint {

	private final String address;

	public ServiceEndpoint(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public String toString() {
		return address;
	}
}
