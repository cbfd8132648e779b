/*
 * Receives Firebase Cloud Messaging pushes and lets Braze claim its own messages first. Other data
 * payloads go through handleDataMessage, which updates unread badges by local broadcast, then
 * parses a PushNotification and shows it, loading a thumbnail first when it has an image URL.
 * Notification-only payloads go straight to NotificationHelper.notifyFcm. Refreshed tokens are
 * handed to AppsFlyer. The three lazy properties read shared SpoonApplication singletons on first
 * use.
 */
package co.elvovik.push

import account.manager.AuthManager
import android.content.Intent
import android.graphics.Bitmap
import logging.LogParamsBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.applog.LogEvent
import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.push.NotificationHelper
import app.push.PushNotification
import app.util.AppLogTracker
import app.util.ImageLoader
import app.util.scheduleAction

class SpoonFirebaseMessagingService : FirebaseMessagingService() {

    private val preferences: AuthManager by lazy { SpoonApplication.authManager }
    private val logger: AppLogTracker by lazy { SpoonApplication.logManager }
    private val broadcastManager: BroadcastManager by lazy { BroadcastManager.getInstance(SpoonApplication.appContext) }

    /**
     * A null message is logged under "push_message" as a fixed placeholder text.
     */
    private fun logPushMessage(message: String?) {
        logger.logEvent(LogEvent.APP_PUSH_INFO,
            LogParamsBuilder().put("push_message", message ?: "message is empty"))
    }

    /**
     * Only the listed ids have any effect, and both branches need a logged-in user. A direct
     * message refreshes the DM dot, the other listed types set the retry count to 1 and broadcast
     * "update_badge", and unknown ids do nothing.
     */
    private fun updateBadgeForPushType(type: String) {
        when (type) {
            "PUSH_DIRECT_MESSAGE" -> {
                if (!preferences.isLoggedIn) return
                broadcastManager.sendBroadcast(Intent("update_direct_msg_dot"))
            }

            "PUSH_POST_NEW_POST_BY_FAN", "PUSH_CAST_NEW_POST", "PUSH_CAST_SET_LIKE",
            "PUSH_FAN_SET_COMMENT", "PUSH_FAN_BJ_SET_NOTICE", "PUSH_POST_SET_LIKE",
            "PUSH_POST_NEW_COMMENT", "PUSH_TALK_INVITE_ME", "PUSH_PRESENT_STORE_ITEM",
            "PUSH_FEED_NEW_PIN", "PUSH_POST_NEW_REPLY",
            "PUSH_VOICE_PROFILE_NEW",
            "PUSH_POST_NEW_MENTION",
            "PUSH_CAST_MENTION_TEXT_COMMENT",
            "PUSH_CAST_SET_TEXT_COMMENT",
            "PUSH_CAST_SET_STICKER",
            "PUSH_POST_NEW_POST_BY_DJ",
            "PUSH_PRESENT_STORE_SUBSCRIPTION_ITEM",
            "PUSH_TALK_SET_VOICE_COMMENT",
            "PUSH_TALK_MENTION_VOICE_COMMENT",
            "PUSH_EXCHANGE_REQUEST",
            "PUSH_EXCHANGE_CANCEL",
            "PUSH_EXCHANGE_COMPLETE",
            "PUSH_EXCHANGE_PENDING",
            "PUSH_USER_NEW_FOLLOWER" -> {
                if (preferences.isLoggedIn) {
                    preferences.setRetryCount(1)
                    broadcastManager.sendBroadcast(Intent("update_badge"))
                }
            }
        }
    }

    private fun showNotificationWithIcon(notification: PushNotification) {
        // The icon size is read before scheduling, so the delayed block only loads and posts.
        val iconSize = resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)
        // Loads the icon after a short delay, then shows the notification with it
        scheduleAction(100L) {
            ImageLoader.loadThumbnail(
                AppContextProvider.get(this), notification.imgUrl, iconSize,
                object : ImageLoader.BitmapCallback {
                    // A null bitmap is passed through as in the no-image path, so the notification
                    // is still shown, just without an icon.
                    override fun onBitmap(bitmap: Bitmap?) {
                        NotificationHelper.notifyGeneral(notification, bitmap)
                    }
                }
            )
        }
    }

    private fun handleDataMessage(map: Map<String, String>) {
        val data = map
        // A missing or blank msg_id stops everything here: no badge update, notification or log.
        val msgId = data["msg_id"]?.takeIf { it.isNotBlank() } ?: return
        val msgArgs: String? = data["msg_args"]

        // The badge update runs before parsing, so it happens even when parse yields no
        // notification.
        updateBadgeForPushType(msgId)
        // Missing msg_args is parsed as an empty string. A null result skips both display and
        // logging.
        PushNotification.parse(msgId, msgArgs.orEmpty())?.let { notification ->
            if (!notification.imgUrl.isNullOrBlank()) {
                showNotificationWithIcon(notification)
            } else {
                NotificationHelper.notifyGeneral(notification, null)
            }
            // Only the id is logged, not the args, and only when a notification was produced.
            logPushMessage(msgId)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When Braze returns true, the message is not handled again here.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // Braze messages are handled by Braze itself
        } else {
            // Data wins when both parts are present. A message with neither is dropped.
            when {
                remoteMessage.data.isNotEmpty() -> handleDataMessage(remoteMessage.data)
                remoteMessage.notification != null -> NotificationHelper.notifyFcm(remoteMessage.notification?.body)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
