/*
 * Builds and posts the app's system notifications from one shared object: general pushes, plain
 * FCM text, a live-visit alert, and the builders and PendingIntents that player and cast code ask
 * for. On first access, the object's init registers three channels on Android O and later, so any
 * builder made afterwards names a channel that already exists. notifyGeneral is the main path. It
 * drops a push during quiet hours or while the user is already in a live, picks the channel from
 * the push type, wraps the push into a tap intent for MainActivity and posts it under a rising id.
 * New-live pushes also get a group summary.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.elvovik.MainActivity
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.CastActivity
import co.elvovik.cast.CastSingleActivity
import co.elvovik.live.LiveActivity
import co.elvovik.live.LiveStarter
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.settings.SettingsPrefs
import java.util.Calendar
import app.util.toPendingIntentFlags
import app.util.toPendingIntentFlagsCompat

object NotificationHelper {
    private const val NOTI_CHANNEL_BASE = "co.elvovik.BASE"
    private const val NOTI_CHANNEL_PRIMARY = "co.elvovik.PRIMARY"
    private const val NOTI_CHANNEL_PLAYER = "co.elvovik.PLAY"
    private const val NEW_LIVE_GROUP = "co.elvovik.push.NEW_LIVE"

    /**
     * Next id for general pushes. It is read once as the tap intent's request code and then
     * post-incremented at notify, so the first push uses 523493 for both and the next uses 523494,
     * which keeps each notification and its extras apart.
     */
    private var notificationId: Int = 523493

    private val settings by lazy { SettingsPrefs.getInstance() }
    /**
     * Built lazily from the application context, so it first comes into being when the init block
     * registers the channels.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(SpoonApplication.appContext)
    }

    /**
     * Read from the application on every use, never from an Activity, so this object keeps no
     * screen alive.
     */
    private val context: Context
        get() = SpoonApplication.appContext

    /**
     * Returns false only when the do-not-disturb switch is on and the current hour is in the list,
     * which covers 21:00 through 08:59. For example, at 22:30 the hour is 22 and the push is
     * muted, while at 09:15 the hour is 9 and it is shown. Only notifyGeneral consults this check.
     */
    private fun shouldNotify(): Boolean {
        if (settings.getBoolean2("key_push_notdisturb_noti", false)) {
            val silenceHours = arrayListOf(21, 22, 23, 24, 0, 1, 2, 3, 4, 5, 6, 7, 8)
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (silenceHours.contains(hour)) {
                return false
            }
        }

        return true
    }

    /**
     * Low-importance channel for every push that is not a new-live type and for builders made
     * without a push; its content may show in full on the lock screen.
     */
    private fun createBaseChannel() {
        val name = context.getString(R.string.noti_channel_base_name)

        NotificationChannel(NOTI_CHANNEL_BASE, name, NotificationManager.IMPORTANCE_LOW)
            .apply {
                setLightColor(Color.RED)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            .also(notificationManager::createNotificationChannel)
    }

    /**
     * Default-importance channel with vibration and the system notification sound, used only for
     * the three new-live push types; the lock screen treats it as private.
     */
    private fun createPrimaryChannel() {
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        val name = context.getString(R.string.noti_channel_primary_name)

        NotificationChannel(NOTI_CHANNEL_PRIMARY, name, NotificationManager.IMPORTANCE_DEFAULT)
            .apply {
                setLightColor(ContextCompat.getColor(context, R.color.alive_orange))
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                enableVibration(true)
                setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes)
            }
            .also(notificationManager::createNotificationChannel)
    }

    /**
     * Low-importance channel handed out only through getPlayBuilder.
     */
    private fun createPlayChannel() {
        val name = context.getString(R.string.noti_channel_play_name)
        NotificationChannel(
            NOTI_CHANNEL_PLAYER,
            name,
            NotificationManager.IMPORTANCE_LOW
        ).also(notificationManager::createNotificationChannel)
    }

    /**
     * The three live-start kinds get the louder primary channel; every other type, LiveNewGuest
     * included, goes to the base channel.
     */
    private fun channelIdFor(push: PushNotification): String {
        return if (isPrimaryPush(push)) NOTI_CHANNEL_PRIMARY else NOTI_CHANNEL_BASE
    }

    /**
     * The whole push rides along as a Parcelable extra together with its type string. CLEAR_TOP
     * plus SINGLE_TOP deliver it to an existing MainActivity on top instead of stacking a new one.
     * requestCode must differ per notification, because FLAG_UPDATE_CURRENT would otherwise
     * overwrite the extras of an earlier notification still in the shade.
     */
    private fun createContentIntent(push: PushNotification, requestCode: Int): PendingIntent {
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("push_msg", push)
            putExtra("push_event_type", push.type)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.toPendingIntentFlags()
        )
    }

    /**
     * Uses fixed request code 201 with FLAG_CANCEL_CURRENT, so each call voids the PendingIntent
     * handed out by the previous call.
     */
    private fun createLiveIntent(): PendingIntent {
        return PendingIntent.getActivity(
            context,
            201,
            Intent(context, LiveActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()
        )
    }

    /**
     * A null push, as from notifyFcm and notifyLiveVisit, lands on the base channel.
     */
    private fun getNotiBuilder2(push: PushNotification? = null): NotificationCompat.Builder {
        val id = when (push) {
            null -> NOTI_CHANNEL_BASE
            else -> channelIdFor(push)
        }

        return createBuilder(id)
    }

    /**
     * Channels don't exist before Android O, so there the channel-less constructor is used and
     * channelId is ignored.
     */
    private fun createBuilder(channelId: String): NotificationCompat.Builder {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> NotificationCompat.Builder(context, channelId)
            else -> NotificationCompat.Builder(context)
        }
    }

    /**
     * Uses request code 0 with FLAG_ONE_SHOT, so the PendingIntent opens the launcher activity
     * once and cannot be sent again.
     */
    private fun createLauncherIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT.toPendingIntentFlagsCompat(false)
        )
    }

    private fun isPrimaryPush(push: PushNotification): Boolean {
        return push is PushNotification.NewLive || push is PushNotification.NewSubscriptionLive || push is PushNotification.NewFanLive
    }

    /**
     * Targets the same activity as createLiveIntent, but the caller picks the request code, and
     * each call cancels the PendingIntent issued earlier under that code.
     */
    fun createLiveCancelIntent(requestCode: Int): PendingIntent {
        val intent = Intent(context, LiveActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()
        )
    }

    /**
     * Builder for the player's own notification on the low-importance play channel; the caller
     * fills in everything else.
     */
    fun getPlayBuilder(): NotificationCompat.Builder {
        return createBuilder(NOTI_CHANNEL_PLAYER)
    }

    /**
     * Returns null when no play service is available. Otherwise it opens CastSingleActivity while
     * the service reports an active voice reply and CastActivity in all other cases, passing both
     * the cast and its item as extras.
     */
    fun createCastIntent(playItem: PlayItem.CastPlayItem, requestCode: Int): PendingIntent? =
        PlayServiceBinder.getService()?.let { service ->
            val castIntent = Intent(
                context,
                when {
                    service.isVoiceReplyActive() -> CastSingleActivity::class.java
                    else -> CastActivity::class.java
                }
            ).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("spoon_cast", playItem.spoonCast)
                putExtra("spoon_cast_item", playItem.castItem)
            }

            return@let PendingIntent.getActivity(
                context,
                requestCode,
                castIntent,
                PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()
            )
        }

    /**
     * Posts bare message text under fixed id 523492, so a newer FCM text replaces the one still
     * shown. Null or blank text posts nothing, and the quiet-hours check is not applied here.
     */
    fun notifyFcm(msg: String?) {
        if (msg.isNullOrBlank()) return

        "[app][SpoonNotiManager] notifyFcm - message: $msg"
        val builder = getNotiBuilder2()
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.app_icon_indi)
            .setContentIntent(createLauncherIntent())
            .setContentText(msg)
            .setContentTitle(context.getString(R.string.app_name))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        notificationManager.notify(523492, builder.build())
    }

    /**
     * Nothing is posted when the quiet-hours check fails or while LiveStarter reports a latest
     * public live.
     */
    fun notifyGeneral(push: PushNotification, icon: Bitmap?) {
        if (!shouldNotify()) return

        if (!LiveStarter.hasLatestPublicLive()) {
            // Live-start pushes and LiveNewGuest are dropped while the user is already in a live;
            // every other type passes through.
            if (push is PushNotification.NewLive || push is PushNotification.NewFanLive || push is PushNotification.NewSubscriptionLive) {
                if (LiveStarter.isAlreadyInLive()) { // 이미 라이브를 보고 있을 경우 라이브관련 Push는 Ignore
                    "[app][SpoonNotiManager] notifyGeneral - Live Push (current : ${push.type} / ${push.javaClass.simpleName}) should not be shown if the user listen to the live"
                    return
                }
            } else if (push is PushNotification.LiveNewGuest) {
                if (LiveStarter.isAlreadyInLive()) {
                    return
                }
            }

            val msg = push.getMessage()
            "[app][SpoonNotiManager] notifyGeneral - title: [$push], msg: [$msg]"
            // The title comes from the push's titleRes and the text from getMessage. The large
            // icon falls back to the launcher icon when no bitmap was loaded, and BigTextStyle
            // lets long text expand.
            val builder = getNotiBuilder2(push)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon_indi)
                .setContentIntent(createContentIntent(push, notificationId))
                .setContentText(msg)
                .setContentTitle(context.getString(push.titleRes))
                .setLargeIcon(when (icon) {
                    null -> BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    else -> icon
                })
                .setShowWhen(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(msg))

            // setDefaults only takes effect before Android O; from O on, the primary channel
            // already sets sound and vibration.
            if (isPrimaryPush(push)) {
                builder.setDefaults(3)
            }

            // New-live notifications share one group. The summary is re-posted under id 0 after
            // each child, replacing the earlier summary, so the shade shows one bundle.
            if (push is PushNotification.NewLive || push is PushNotification.NewFanLive || push is PushNotification.NewSubscriptionLive) {
                builder.setGroup(NEW_LIVE_GROUP)
                val batchBuilder = getNotiBuilder2(push)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.app_icon_indi)
                    .setContentTitle(context.getString(push.titleRes))
                    .setGroup(NEW_LIVE_GROUP)
                    .setGroupSummary(true)
                    .setStyle(NotificationCompat.InboxStyle())

                notificationManager.notify(notificationId++, builder.build())
                notificationManager.notify(0, batchBuilder.build())
            } else {
                notificationManager.notify(notificationId++, builder.build())
            }
        }
    }

    /**
     * A tap opens LiveActivity through the shared request code 201. The fixed id 523 makes a
     * repeat visit notice replace the earlier one, and quiet hours are not checked here.
     */
    fun notifyLiveVisit() {
        val builder = getNotiBuilder2()
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.app_icon_indi)
            .setContentIntent(createLiveIntent())
            .setContentText(context.getString(R.string.live_public_visit))
            .setContentTitle(context.getString(R.string.app_name))
            .setDefaults(3)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        notificationManager.notify(523, builder.build())
    }

    /**
     * Runs once, on first access to the object, before any builder is handed out; below Android O
     * there are no channels to create.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createPrimaryChannel()
            createBaseChannel()
            createPlayChannel()
        }
    }
}
