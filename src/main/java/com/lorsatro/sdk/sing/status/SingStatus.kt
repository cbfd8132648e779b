/*
 * Holds one SingState and an optional description. Reads go through the instance lock, and there
 * is one boolean check per state.
 */
package com.lorsatro.sdk.sing.status

/**
 * The current status of the sing stream.
 */

class SingStatus @JvmOverloads constructor(
	state: SingState = SingState.IDLE,
	statusDescription: String? = null
) {

	/**
	 * This initializer is overwritten by init with the constructor argument, so a no-argument
	 * instance ends up IDLE, not CLOSED.
	 */
	@get:Synchronized
	var state = SingState.CLOSED

	@get:Synchronized
	var statusDescription: String? = null

	/**
	 * Runs after the property initializers, so the constructor arguments win over the CLOSED and
	 * null defaults.
	 */
	init {
		this.state = state
		this.statusDescription = statusDescription
	}

	@Synchronized fun isClosed(): Boolean {
		// Identity comparison works because each enum entry is a single instance.
		return state === SingState.CLOSED
	}

	@Synchronized fun isConnected(): Boolean {
		return state === SingState.CONNECTED
	}

	@Synchronized fun isIdle(): Boolean {
		return state === SingState.IDLE
	}

	@Synchronized fun isMoving(): Boolean {
		return state === SingState.MOVING
	}

	@Synchronized fun isReady(): Boolean {
		return state === SingState.READY
	}

	@Synchronized fun isReconnecting(): Boolean {
		return state === SingState.RECONNECTING
	}

	@Synchronized fun isRestart(): Boolean {
		return state === SingState.RESTART
	}

	@Synchronized fun isRunning(): Boolean {
		return state === SingState.RUNNING
	}

	@Synchronized fun isStart(): Boolean {
		return state === SingState.START
	}
}
