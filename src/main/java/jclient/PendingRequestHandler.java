/*
 * Hands a definition response to the ContractRequest waiting under its conid/exchange pair. The
 * request is removed from the owner's pending map under that map's lock, then processed outside
 * it.
 */
package jclient;

import jfix.ConidExchangePair;

import jsecdef.DefinitionResponse;

class PendingRequestHandler implements ProcessHandler {
	final ConidExchangePair pair;
	final RequestRegistry owner;
	
	PendingRequestHandler( RequestRegistry owner, ConidExchangePair pair ) {
		this.owner = owner;
		this.pair = pair;
	}

	public void process( DefinitionResponse response, AppContext context, ResponseInfo info ) {
		ContractRequest r;
		synchronized( owner.pending ) {
			r = owner.pending.remove( pair );
		}
		r.process( response, context, info );
	}
}
