/*
 * Connects a LiveRoomView to the play service and to the app event bus. create subscribes to play
 * events, and attachPlayService registers a progress listener and pushes the current item at once.
 * play, showPlayer and hidePlayer act on the attached service and do nothing useful without one.
 * destroy undoes both: it detaches the listener and clears the shared CompositeDisposable, which
 * also drops any other subscriptions added to it.
 */
package app.bottomplay

import account.manager.AuthManager
import account.manager.LiveInteractor
import android.media.MediaPlayer
import app.events.EventBus
import app.local.CountryManager
import app.sticker.GetRewardStickerInventory
import app.sticker2.StickerItemLoader
import app.util.AppLogTracker
import co.elvovik.chat.ChatManager
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.SpoonPlayService
import co.elvovik.player.VoicePlayer
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import live.player.view.LiveRoomView
import live.player.view.PlayerView2
import rx.RxSchedulers

/**
 * Drives the bottom play bar: it shows the play service's current item and state (event 9 of the
 * event bus) and its progress, toggles play and pause, opens the item's screen and closes the item.
 */
class BottomPlayPresenter(
    private val view: LiveRoomView,
    private val authManager: AuthManager,
    private val sLogTracker: AppLogTracker,
    private val liveUsecase: LiveInteractor,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val chatMgr: ChatManager,
    private val local: CountryManager,
    private val spoonSettings: SettingsPrefs,
    private val getSticker: StickerItemLoader,
    private val getRewardSticker: GetRewardStickerInventory,
) : PlayerView2 {

    /**
     * This stays null until attachPlayService is called and again after destroy. play and
     * showPlayer return early while it is null.
     */
    private var service: SpoonPlayService? = null

    /**
     * The same listener object is added and removed by identity, so it is kept in a field rather
     * than recreated.
     */
    private val progressListener = object : VoicePlayer.ProgressListener {
        override fun onProgress(mp: MediaPlayer, voiceUrl: String, current: Int, duration: Int) {
            // setSize takes duration first and position second, the reverse of the callback's
            // order.
            view.setSize(duration, current)
        }
    }

    override fun create() {
        // The filter requires both event type 9 and a PlayEvent payload, so the cast in map cannot
        // fail. An error calls view.refresh and ends this subscription, so no more events arrive
        // until create runs again.
        disposable.add(
            EventBus.toObservable()
                .filter { it.eventType == 9 && it.eventObj is PlayEvent }
                .map { it.eventObj as PlayEvent }
                .observeOn(rxSchedulers.main())
                .subscribe({ view.setSource(it) }, { view.refresh() })
        )
    }

    override fun destroy() {
        // The listener is removed before the reference is dropped, so the service no longer calls
        // back into a destroyed view.
        service?.removePlayerStateListener(progressListener)
        service = null
        disposable.clear()
    }

    override fun attachPlayService(service: SpoonPlayService) {
        // Any previous service loses the listener first, so attaching twice never leaves two
        // services reporting progress.
        this.service?.removePlayerStateListener(progressListener)
        this.service = service
        service.addPlayerStateListener(progressListener)
        // The bar is filled right away from the service's own state instead of waiting for the
        // next bus event.
        view.setSource(PlayEvent(service.getCurrentItem(), service.playbackState))
    }

    /** Pauses what plays, or plays the current item again. */
    override fun play() {
        val service = service ?: return
        val item = service.getCurrentItem() ?: return
        if (item is PlayItem.LivePlayItem) {
            // A live item counts as running only when isLivePlaying is true and the state is 3. In
            // every other case it is resumed.
            if (service.isLivePlaying() && service.playbackState == 3) service.pauseLive() else service.resumeLive()
        } else if (service.isPlaying()) {
            service.pausePlayback()
            // The view gets state 4 at once, without waiting for the service to post an event.
            view.setSource(PlayEvent(item, 4))
        } else {
            // For a non-live item, the service syncs its play position before the view is shown
            // state 3.
            service.syncPlayPosition()
            view.setSource(PlayEvent(item, 3))
        }
    }

    /** Opens the screen of the item that plays. */
    override fun showPlayer() {
        // A null service or item, or an item of any other type, falls into the else branch and
        // does nothing.
        when (val item = service?.getCurrentItem()) {
            is PlayItem.CastPlayItem -> view.setListener(item)
            is PlayItem.TalkReplyPlayItem -> view.setCallback(item)
            is PlayItem.LivePlayItem -> view.showLiveItem(item.liveItem)
            else -> Unit
        }
    }

    /** Closes the item that plays; the service's close event hides the bar. */
    override fun hidePlayer() {
        val service = service
        // With no service attached, the view is only refreshed.
        if (service == null) {
            view.refresh()
            return
        }
        // For a live item the live screen is finished before the service closes the item.
        if (service.getCurrentItem() is PlayItem.LivePlayItem) view.finish()
        service.actionClose()
    }
}
