/*
 * One-shot handle given with a rationale: the first retry asks the system again, and later calls
 * do nothing.
 */
package com.cybenor.blocks.permissions;

public final class RequestRetry {

	private final PermissionRequester requester;
	private boolean done = false;

	public RequestRetry(PermissionRequester requester) {
		this.requester = requester;
	}

	public void retry() {
		if (!done) {
			requester.retryRequest();
			done = true;
		}
	}

}
