package com.lorsatro.sdk.sori.status;

/**
 * The current status of the sori broadcast: its state and a description of it (the protocol in
 * use, the reconnect count).
 */
public class SoriStatus {

	private SoriState state = SoriState.Idle;

	private String statusDescription;

	public synchronized SoriState getState() {
		return state;
	}

	public synchronized String getStatusDescription() {
		return statusDescription;
	}

	public synchronized void setState(SoriState state) {
		setState(state, null);
	}

	public synchronized void setState(SoriState state, String statusDescription) {
		this.state = state;
		this.statusDescription = statusDescription;
	}

	public synchronized boolean isIdle() {
		return state == SoriState.Idle;
	}

	public synchronized boolean isRunning() {
		return state == SoriState.Running;
	}

	public synchronized boolean isStopping() {
		return state == SoriState.Stopping;
	}
}
