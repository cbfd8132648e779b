/*
 * Lists the lifecycle states of a sing stream. Each entry carries a mutable string label that
 * starts out equal to its own name.
 */
package com.lorsatro.sdk.sing.status

@Suppress("EnumEntryName")
enum class SingState(var state: String) {
	IDLE("IDLE"),
	READY("READY"),
	CREATE("CREATE"),
	START("START"),
	RESTART("RESTART"),
	CONNECTED("CONNECTED"),
	RUNNING("RUNNING"),
	RECONNECTING("RECONNECTING"),
	MOVING("MOVING"),
	ABNORMAL_CLOSED("ABNORMAL_CLOSED"),
	CLOSED("CLOSED");
}
