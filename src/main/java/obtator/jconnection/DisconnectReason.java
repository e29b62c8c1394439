/*
 * Why a connection ended: closed by this side, by the peer, or on a broken socket.
 */
package obtator.jconnection;

public enum DisconnectReason {
	DISCONNECT_BY_DESIGN, DISCONNECT_BY_PEER, DISCONNECT_ON_BROKEN_SOCKET
}
