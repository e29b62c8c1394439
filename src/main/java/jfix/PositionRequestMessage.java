package jfix;

import jaccount.def.AccountSpec;

/**
 * The message of a request of an account's positions.
 */
public class PositionRequestMessage extends FixMessage {
	public PositionRequestMessage(FixLightweightPositionRequest.RequestType type, AccountSpec spec) {
		super(FixConstants.POSITION_REQUEST);
		set(FixConstants.POSITION_REQUEST_TYPE, type).set(FixConstants.ACCOUNT, spec.getAccount());
	}
}
