/*
 * A Firebase messaging service whose only own behavior is logging a fixed message, without the
 * token itself, when a new push token arrives.
 */
package co.elvovik.push;

import co.elvovik.util.AppLogger;

import com.google.firebase.messaging.FirebaseMessagingService;

public class SpoonFirebaseInstanceIDService extends FirebaseMessagingService {
    public SpoonFirebaseInstanceIDService() {
    }

    @Override
    public void onNewToken(String token) {
        AppLogger.log("[APP_PUSH]", "Refreshed token");
    }
}
