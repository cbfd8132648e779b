/*
 * Callbacks through which SingApiClient hands back room and session response strings and the
 * close-session outcome.
 */
package com.lorsatro.sdk.sing.api;

public interface SingApiEvents {

    interface RoomEvents {
        void onResponse(String token);
    }

    interface CreateSessionEvents {
        void onResponse(String token);
    }

    interface CloseSessionEvents {
        void onResponse(boolean success);
    }

}
