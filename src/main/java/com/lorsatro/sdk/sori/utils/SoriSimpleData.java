package com.lorsatro.sdk.sori.utils;

import com.lorsatro.sdk.sori.status.SoriState;
import com.lorsatro.sdk.sori.status.SoriStatus;

/**
 * Single process-wide holder of the status of the current sori broadcast, so that screens can read
 * its state without holding the broadcast.
 */
public final class SoriSimpleData {

    private static volatile SoriStatus status;

    private SoriSimpleData() {
    }

    public static void setStatus(SoriStatus broadcastStatus) {
        status = broadcastStatus;
    }

    public static SoriState getSoriState() {
        SoriStatus current = status;
        return current != null ? current.getState() : SoriState.Idle;
    }
}
