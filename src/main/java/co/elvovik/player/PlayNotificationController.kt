/*
 * Builds the ongoing foreground notification for playback and receives the broadcasts from its
 * buttons. Play events of type 9 from the EventBus are routed by item subclass: cast items get
 * full play, previous and next controls, live items get a title-only layout with a close button,
 * and any other item cancels the notification. Each show path builds fresh RemoteViews, posts
 * receiver registration and startForeground to the main thread, and then starts loading artwork
 * into those same views. Button taps come back through onReceive and are forwarded to the service,
 * and dispose ends the EventBus subscription.
 */
package co.elvovik.player

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.model.SpoonItem
import com.bumptech.glide.Glide
import app.events.EventBus
import image.RemoteViewsTarget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.push.NotificationHelper
import app.util.loadImage
import app.util.toPendingIntentFlags

/**
 * 관리 재생 UI에 대한 NotificationBuilder
 * 실제 재생은 SpoonPlayService가 한다.
 * @see SpoonPlayService
 */
class PlayNotificationController(private val service: SpoonPlayService) : BroadcastReceiver() {

    /**
     * Each action string is bound to this app's package by setPackage in init, so the broadcasts
     * target only this app.
     */
    companion object {
        private const val ACTION_PAUSE = "co.elvovik.voice.pause"
        private const val ACTION_PLAY = "co.elvovik.voice.play"
        private const val ACTION_NEXT = "co.elvovik.voice.next"
        private const val ACTION_PREV = "co.elvovik.voice.prev"
        private const val ACTION_CLOSE = "co.elvovik.voice.close"

        /**
         * One id is shared by startForeground, cancel and the artwork target, so all of them
         * address the same notification.
         */
        private const val NOTIFICATION_ID = 423
    }

    private val notificationManagerLazy = lazy { NotificationManagerCompat.from(service.applicationContext) }
    private val notificationManager by notificationManagerLazy

    private val disposables = CompositeDisposable()

    private val pauseIntent: PendingIntent
    private val playIntent: PendingIntent
    private val nextIntent: PendingIntent
    private val prevIntent: PendingIntent

    private val closeIntent: PendingIntent

    /**
     * The last item shown; notifyCast reads its image URL, so showCast must set it before calling
     * notifyCast.
     */
    private var currentItem: PlayItem? = null

    init {
        // Any event with type 9 must carry a PlayEvent in eventObj, because the cast is unchecked.
        EventBus.subject.subscribe {
            if (it.eventType == 9)
                onPlayEvent(it.eventObj as PlayEvent)
        }.addTo(disposables)

        val packageName = service.packageName

        // All five intents use request code 100, but their actions differ, so Android keeps them
        // as distinct PendingIntents.
        val flag = PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()

        pauseIntent = PendingIntent.getBroadcast(
            service,
            100,
            Intent(ACTION_PAUSE).setPackage(packageName),
            flag
        )

        playIntent = PendingIntent.getBroadcast(
            service,
            100,
            Intent(ACTION_PLAY).setPackage(packageName),
            flag
        )

        nextIntent = PendingIntent.getBroadcast(
            service,
            100,
            Intent(ACTION_NEXT).setPackage(packageName),
            flag
        )

        prevIntent = PendingIntent.getBroadcast(
            service,
            100,
            Intent(ACTION_PREV).setPackage(packageName),
            flag
        )

        closeIntent = PendingIntent.getBroadcast(
            service,
            100,
            Intent(ACTION_CLOSE).setPackage(packageName),
            flag
        )

        // Removes every notification this app has posted, not just NOTIFICATION_ID, so nothing is
        // left over from an earlier run.
        notificationManager.cancelAll()
    }

    /**
     * The lock covers only posting to the Handler; the registration and startForeground run later
     * on the main thread.
     */
    @Synchronized
    private fun postStartForeground(
        notification: Notification,
        intentFilter: IntentFilter
    ) {
        Handler(Looper.getMainLooper()).post {
            // The receiver is registered before startForeground, so the buttons have a listener
            // before the notification shows. Any earlier registration is dropped first, so only
            // the latest filter is active.
            try {
                service.unregisterReceiver(this)
            } catch (ignored: IllegalArgumentException) {
            }
            service.registerReceiver(this, intentFilter)
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Every setting is applied to both the collapsed and the expanded views so the two stay
     * consistent.
     */
    private fun bindControls(
        remoteViews: RemoteViews,
        bigContentViews: RemoteViews,
        castItem: PlayItem.CastPlayItem
    ) {
        remoteViews.setOnClickPendingIntent(R.id.ib_close, closeIntent)
        bigContentViews.setOnClickPendingIntent(R.id.ib_close, closeIntent)

        // The icon and the intent always match: the play icon sends playIntent and the pause icon
        // sends pauseIntent. A null PlayServiceBinder.getService() counts as not loaded, so the pause
        // icon shows.
        if (PlayServiceBinder.getService()?.isVoiceLoaded(castItem.voiceUrl) == true) {
            remoteViews.setImageViewResource(
                R.id.ib_play,
                if (isAtLeastS()) {
                    R.drawable.ic_play
                } else {
                    R.drawable.noti_play_btn_icon_selector
                }
            )
            bigContentViews.setImageViewResource(
                R.id.ib_play,
                if (isAtLeastS()) {
                    R.drawable.ic_play
                } else {
                    R.drawable.noti_play_btn_icon_selector
                }
            )
            remoteViews.setOnClickPendingIntent(R.id.ib_play, playIntent)
            bigContentViews.setOnClickPendingIntent(R.id.ib_play, playIntent)
        } else {
            remoteViews.setImageViewResource(
                R.id.ib_play,
                if (isAtLeastS()) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.noti_pause_btn_icon_selector
                }
            )
            bigContentViews.setImageViewResource(
                R.id.ib_play,
                if (isAtLeastS()) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.noti_pause_btn_icon_selector
                }
            )
            remoteViews.setOnClickPendingIntent(R.id.ib_play, pauseIntent)
            bigContentViews.setOnClickPendingIntent(R.id.ib_play, pauseIntent)
        }
        remoteViews.setOnClickPendingIntent(R.id.ib_previous, prevIntent)
        bigContentViews.setOnClickPendingIntent(R.id.ib_previous, prevIntent)
        remoteViews.setOnClickPendingIntent(R.id.ib_next, nextIntent)
        bigContentViews.setOnClickPendingIntent(R.id.ib_next, nextIntent)
        // Previous is hidden only in the expanded layout when the index is 0, which includes a
        // cast with no list; next is hidden in both layouts.
        if (castItem.index == 0) {
            bigContentViews.setViewVisibility(R.id.ib_previous, View.INVISIBLE)
        } else {
            bigContentViews.setViewVisibility(R.id.ib_previous, View.VISIBLE)
        }
        if (castItem.isLast) {
            remoteViews.setViewVisibility(R.id.ib_next, View.INVISIBLE)
            bigContentViews.setViewVisibility(R.id.ib_next, View.INVISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.ib_next, View.VISIBLE)
            bigContentViews.setViewVisibility(R.id.ib_next, View.VISIBLE)
        }
        // When spoonItem is null, the title and name are set to null text.
        remoteViews.setTextViewText(R.id.tv_title, castItem.spoonItem?.title)
        bigContentViews.setTextViewText(R.id.tv_title, castItem.spoonItem?.title)
        remoteViews.setTextViewText(R.id.tv_name, castItem.spoonItem?.userName)
        bigContentViews.setTextViewText(R.id.tv_name, castItem.spoonItem?.userName)
    }

    /**
     * The whole control row is hidden, so close is the only button left for live items.
     */
    private fun bindLiveViews(
        remoteViews: RemoteViews,
        spoonItem: SpoonItem?
    ) {
        remoteViews.setOnClickPendingIntent(R.id.ib_close, closeIntent)
        remoteViews.setViewVisibility(R.id.ll_control, View.GONE)
        remoteViews.setTextViewText(R.id.tv_title, spoonItem?.title)
        remoteViews.setTextViewText(R.id.tv_name, spoonItem?.userName)
    }

    /**
     * Android 12 (API 31) and later get separate layouts and icons throughout this class.
     */
    private fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * A null item is ignored. Cast items are redrawn only for statuses 3, 4 and 5 and are
     * otherwise left as they are; live items are redrawn for every status except 5 and 6.
     */
    private fun onPlayEvent(notice: PlayEvent) {
        val castItem = notice.item ?: return

        when (castItem) {
            is PlayItem.CastPlayItem -> {
                when (notice.status) {
                    3, 4, 5 -> {
                        showCast(castItem)
                    }
                }
            }
            is PlayItem.LivePlayItem -> {
                if (notice.status != 5 && notice.status != 6) {
                    showLive(castItem)
                }
            }
            else -> {
                cancelNotification()
            }
        }
    }

    /**
     * New RemoteViews are built on each call, so nothing from the previous item carries over.
     */
    @Synchronized
    private fun showCast(castItem: PlayItem.CastPlayItem) {
        val remoteViews = RemoteViews(
            service.packageName,
            if (isAtLeastS()) {
                R.layout.notification_play_s
            } else {
                R.layout.notification_play
            }
        )
        val bigContentViews = RemoteViews(
            service.packageName,
            if (isAtLeastS()) {
                R.layout.notification_play_big_s
            } else {
                R.layout.notification_play_big
            }
        )

        currentItem = castItem

        bindControls(remoteViews, bigContentViews, castItem)
        notifyCast(remoteViews, bigContentViews, castItem)
    }

    @Synchronized
    private fun showLive(
        liveItem: PlayItem.LivePlayItem
    ) {
        currentItem = liveItem
        showLiveItem(liveItem.liveItem)
    }

    /**
     * On S and later the custom views sit inside DecoratedCustomViewStyle; on older versions the
     * style is null.
     */
    private fun notifyCast(
        remoteViews: RemoteViews,
        bigContentViews: RemoteViews,
        castItem: PlayItem.CastPlayItem
    ) {
        val style = if (isAtLeastS()) {
            NotificationCompat.DecoratedCustomViewStyle()
        } else {
            null
        }

        val notification = NotificationHelper.getPlayBuilder()
            .setSmallIcon(R.drawable.app_icon_indi_1)
            .setContentIntent(NotificationHelper.createCastIntent(castItem, 100))
            .setCategory("service")
            .setOnlyAlertOnce(true)
            .setStyle(style)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(bigContentViews)
            .build()

        // All five actions are registered here, so every button on the cast layout reaches
        // onReceive.
        val filter = IntentFilter()
        filter.addAction(ACTION_PAUSE)
        filter.addAction(ACTION_PLAY)
        filter.addAction(ACTION_NEXT)
        filter.addAction(ACTION_PREV)
        filter.addAction(ACTION_CLOSE)
        postStartForeground(notification, filter)
        // Artwork loading starts after startForeground is only posted, and it goes into both views
        // together with the same notification and NOTIFICATION_ID.
        loadArtwork(remoteViews, notification, currentItem?.spoonItem?.imageUrl)
        loadArtwork(bigContentViews, notification, currentItem?.spoonItem?.imageUrl)
    }

    /**
     * Used for live items. Only ACTION_CLOSE is registered, so the registration posted here
     * replaces the one that handled play, pause, previous and next.
     */
    private fun showIdle(remoteViews: RemoteViews, url: String?) {
        val notification = NotificationHelper.getPlayBuilder()
            .setSmallIcon(R.drawable.app_icon_indi_1)
            .setContentIntent(NotificationHelper.createLiveCancelIntent(100))
            .setOnlyAlertOnce(true)
            .build()
        // The view is set on the built Notification's contentView field instead of through the
        // builder.
        notification.contentView = remoteViews

        val filter = IntentFilter()
        filter.addAction(ACTION_CLOSE)
        postStartForeground(notification, filter)
        loadArtwork(remoteViews, notification, url)
    }

    private fun loadArtwork(remoteViews: RemoteViews, notification: Notification, url: String?) {
        // With no URL, no loading starts and the layout keeps its default art.
        url ?: return
        val target = RemoteViewsTarget(
            service,
            R.id.tv_album_art,
            remoteViews,
            notification,
            NOTIFICATION_ID
        )
        loadImage(Glide.with(service), target, url)
    }

    /**
     * Only the EventBus subscription ends here; the receiver and the notification are handled by
     * cancelNotification.
     */
    fun dispose() {
        disposables.clear()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        when (action) {
            ACTION_PAUSE -> service.pausePlayback()
            // The play button calls syncPlayPosition on the service. Actions not listed are
            // ignored.
            ACTION_PLAY -> service.syncPlayPosition()
            ACTION_NEXT -> service.actionNext()
            ACTION_PREV -> service.actionPrev()
            ACTION_CLOSE -> service.actionClose()
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when this receiver is not registered, and
     * that is swallowed. stopForeground(true) runs either way and also removes the foreground
     * notification.
     */
    fun cancelNotification() {
        try {
            notificationManager.cancel(NOTIFICATION_ID)
            service.unregisterReceiver(this)
        } catch (ignored: IllegalArgumentException) {
        }
        service.stopForeground(true)
    }

    /**
     * This method does not change currentItem, so a direct call leaves the last value from
     * showCast or showLive in place.
     */
    @Synchronized
    fun showLiveItem(liveItem: LiveItem) {
        val remoteViews = RemoteViews(
            service.packageName,
            if (isAtLeastS()) {
                R.layout.notification_play_s
            } else {
                R.layout.notification_play
            }
        )
        bindLiveViews(remoteViews, liveItem)
        showIdle(remoteViews, liveItem.imageUrl)
    }
}
