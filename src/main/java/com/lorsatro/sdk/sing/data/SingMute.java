/*
 * Mutable record of whether a user is muted; both fields can change after construction through the
 * setters.
 */
package com.lorsatro.sdk.sing.data;

public class SingMute {
    private String userId;
    private boolean isMuted;

    public SingMute(String userId, boolean isMuted) {
        this.userId = userId;
        this.isMuted = isMuted;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * For user u1 muted, it prints SingMute{userId='u1', isMuted=true}.
     */
    @Override
    public String toString() {
        return "SingMute{" +
                "userId='" + userId + '\'' +
                ", isMuted=" + isMuted +
                '}';
    }
}
