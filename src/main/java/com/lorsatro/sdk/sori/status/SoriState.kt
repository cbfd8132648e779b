package com.lorsatro.sdk.sori.status

/**
 * The states of the sori broadcast, in the order a broadcast passes them.
 */
enum class SoriState {
	Idle,
	Starting,
	Ready,
	Running,
	Stopping,
	Reconnected,
	Reconnecting;
}
