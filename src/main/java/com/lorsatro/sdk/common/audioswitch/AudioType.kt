/*
 * Audio use case that sets the mode, focus and device priority.
 */
package com.lorsatro.sdk.common.audioswitch

enum class AudioType {
    MUSIC,
    VOICE_CALL,
    BROADCAST,
}
