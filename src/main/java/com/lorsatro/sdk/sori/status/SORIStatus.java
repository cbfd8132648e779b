package com.lorsatro.sdk.sori.status;

/**
 * The current status of a SORI broadcast component as a state number: 0 idle, 1 starting,
 * 2 ready, 3 running, 4 stopping, 6 reconnected, 7 reconnecting; and a description of it.
 */
public class SORIStatus {

	private static final int READY = 2;
	private static final int RUNNING = 3;
	private static final int STOPPING = 4;

	private int state;

	private String stateInfo;

	public SORIStatus(int state) {
		this.state = state;
	}

	public SORIStatus(SORIStatus other) {
		set(other);
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized void setState(int state) {
		setState(state, null);
	}

	public synchronized void setState(int state, String stateInfo) {
		this.state = state;
		this.stateInfo = stateInfo;
	}

	public synchronized void set(SORIStatus other) {
		setState(other.getState(), other.stateInfo);
	}

	public synchronized boolean isReady() {
		return state == READY;
	}

	public synchronized boolean isRunning() {
		return state == RUNNING;
	}

	public synchronized boolean isStopping() {
		return state == STOPPING;
	}

	@Override
	public synchronized String toString() {
		return "SORIStatus{state=" + state + (stateInfo != null ? ", " + stateInfo : "") + "}";
	}
}
