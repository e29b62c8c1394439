package obtator.jconnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server addresses that a connection tries in turn: the primary one, then
 * the backup peers whose names resolve.
 */
public class PeerSelector {

	private final EndPoint primary;
	private final PeerResolveThread resolver;
	private List<EndPoint> peers = new ArrayList<>();
	private int index;

	public PeerSelector(EndPoint primary, List<EndPoint> backups) {
		this.primary = primary;
		resolver = new PeerResolveThread(this, "PeerResolve", new ArrayList<>(backups), Collections.singletonList(primary));
		resolver.start();
	}

	public synchronized EndPoint current() {
		return index == 0 ? primary : peers.get(index - 1);
	}

	/** Moves on to the next address, after the last one back to the primary. */
	public synchronized void next() {
		index = (index + 1) % (peers.size() + 1);
	}

	public synchronized List<EndPoint> getPeers() {
		return new ArrayList<>(peers);
	}

	synchronized void onPeersResolved(List endPoints, PeerResolveThread thread) {
		if (resolver == thread) {
			peers = new ArrayList<EndPoint>(endPoints);
			index = 0;
			DebugLog.log("Backup peers: " + DebugLog.describe(endPoints));
		}
	}
}
