/*
 * Resolves each end point's host name on a background thread, removes the end points whose DNS
 * lookup fails, and passes the remaining list to PeerSelector.onPeersResolved. If none resolves,
 * the fallback peers are appended, so the owner gets an empty list only when the fallback list is
 * empty too. An interruption detected before the report discards the result.
 */
package obtator.jconnection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import obtator.jutils.Log;
import obtator.jutils.NamedThread;

class PeerResolveThread extends NamedThread {
	final PeerSelector owner;
	final List fallbackPeers;
	final List endPoints;
	
	PeerResolveThread(PeerSelector theOwner, String theTag, List theEndPoints, List theFallbackPeers)	{
		super(theTag);
		owner = theOwner;
		endPoints = theEndPoints;
		fallbackPeers = theFallbackPeers;
	}
	
	@Override
	public void run() {
		DebugLog.log("Starting PGL list probing:" + DebugLog.describe(endPoints));
		for(int i=0; i < endPoints.size(); i++) {
			if (isInterrupted()) {
				DebugLog.log("Omitting DNS resolve result due to interruption.");
				return;
			}
			// end points whose host cannot be resolved are dropped from the list
			try {
				// Only success or failure of the lookup matters; the resolved address itself is
				// discarded.
				InetAddress.getByName(((EndPoint)endPoints.get(i)).getHost());
			} catch (UnknownHostException e) {
				DebugLog.log("Hot Backup peer resolution failed:" + endPoints.get(i));
				// Removes the entry from the caller's list in place.
				endPoints.remove(i);
				// Steps the index back so the element that moved into position i is not skipped.
				i--;
			}
		}
		if (0 == endPoints.size())	{
			Log.alert("None of end points resolved!");
			endPoints.addAll(fallbackPeers);
		}
		if (isInterrupted()) {
			DebugLog.log("Omitting DNS resolve result due to interruption.");
		} else {
			owner.onPeersResolved(endPoints, this);
		}
	}
}
