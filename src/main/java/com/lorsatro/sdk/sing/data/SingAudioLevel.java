/*
 * Immutable pairing of a user id with that user's audio level as an int, set once in the
 * constructor and read through getters.
 */
package com.lorsatro.sdk.sing.data;

public class SingAudioLevel {
    private final String userId;
    private final int audioLevel;

    public SingAudioLevel(String userId, int audioLevel) {
        this.userId = userId;
        this.audioLevel = audioLevel;
    }

    public int getAudioLevel() {
        return this.audioLevel;
    }

    public String getUserId() {
        return this.userId;
    }
}
