/*
 * Two audio categories, MUSIC and LIVE_CALL; the enum carries no extra data.
 */
package com.lorsatro.sdk.sing.data;

public enum SingAudioType {
    MUSIC,
    LIVE_CALL
}
