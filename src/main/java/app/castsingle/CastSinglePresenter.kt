/*
 * Presenter for a single-cast screen that turns user actions into follow, unfollow and delete
 * requests, playback commands and view callbacks. The shared state is currentCast, set by
 * selectCast or by a status-1 update event, and every action reads it when it runs. Requests run
 * on the io scheduler and report on the ui scheduler, and all subscriptions go into the injected
 * CompositeDisposable. Call create before events are expected, and call destroy last: after
 * disposal, RxJava disposes anything newly added, so later requests deliver no results.
 */
package app.castsingle

import android.view.Menu

import account.manager.AuthManager
import account.manager.FollowUsecase

import app.api.ServerConfig2
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import rx.RxSchedulers
import app.util.onErrorThrowCompletable

import co.elvovik.R
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.login.LoginManager
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.user.TrackLocation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import api.SpoonApi

class CastSinglePresenter(
    private val view: CastListener,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val followUsecase: FollowUsecase
) : CastSingleView {

    /**
     * Read once at construction and possibly null, so every use goes through ?. and a service
     * bound later is never seen here.
     */
    private val playService: SpoonPlayService? = PlayServiceBinder.getService()

    /**
     * Starts as a default CastItem until selectCast or a status-1 update event replaces it.
     */
    override var currentCast: CastItem = CastItem()

    /**
     * The getter re-reads spoonServerRepo.media on every access rather than caching it.
     */
    private val apiService: SpoonApi
        get() = spoonServerRepo.media

    /**
     * 유저 팔로잉 행위
     */
    fun followUser() {
        val userId: Int = currentCast.userId

        // A userId of -1 returns before any request, so the view gets no callback at all.
        if (userId == -1) return

        val location = TrackLocation.CAST_PLAY_LIST
        val contentsId = currentCast.id

        // The author's follow status is passed as it stands and is null when the cast has no
        // author.
        followUsecase.followProfile(userId, location, contentsId, currentCast.author?.followStatus)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ onFollowSuccess(it) }, { onFollowError(it) })
            .addTo(disposable)
    }

    private fun onFollowSuccess(userProfile: ShortUserProfile) {
        // Refreshes first, then hands the profile returned by the use case to onProfileClick.
        view.onRefresh()
        view.onProfileClick(userProfile)
    }

    private fun onFollowError(throwable: Throwable) {
        // The view is closed on every failure before the toast is picked: 403 shows
        // result_no_permission, 33019 shows follow_prohibition_dormant_account and any other code
        // shows result_failed.
        view.onClose()

        when (throwable.code) {
            403 -> {
                view.showToast(R.string.result_no_permission)
            }
            33019 -> {
                view.showToast(R.string.follow_prohibition_dormant_account)
            }
            else -> {
                view.showToast(R.string.result_failed)
            }
        }
    }

    /**
     * 유저 언팔로잉 행위
     */
    override fun unFollowUser() {
        val userId: Int = currentCast.userId

        if (userId == -1) return

        // Unlike following, only the user id is sent; success closes the view, and failure
        // refreshes it without a toast.
        followUsecase.unFollow(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ onUnfollowSuccess(it) }, { onUnfollowError(it) })
            .addTo(disposable)
    }

    private fun onUnfollowSuccess(userProfile: ShortUserProfile) {
        view.onClose()
    }

    private fun onUnfollowError(throwable: Throwable) {
        view.onRefresh()
    }

    override fun create() {
        // No scheduler is applied, so onCastEvent runs on the posting thread, and the type-7
        // events this presenter posts itself come back through here.
        EventBus.instance.subject.subscribe { onCastEvent(it) }.addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun selectCast(cast: CastItem) {
        // currentCast is assigned before the view is notified, so the callback already sees the
        // new cast.
        currentCast = cast
        view.onCastRemove(cast)
    }

    override fun closeCastList() {
        // Does nothing without a service; otherwise playback starts only when the cast's voiceUrl
        // is not already playing.
        playService?.let { service ->
            service.resetRepeat()
            service.playVoiceReply(currentCast)

            if (!service.isVoicePlaying(currentCast.voiceUrl)) {
                service.startPlayback(PlayItem.CastPlayItem(currentCast), null)
            }
        }
    }

    override fun requestPermission(loginAction: () -> Unit) {
        // When logged out, only loginAction runs, and the follow is not retried here.
        if (authManager.isLoggedIn) {
            followUser()
        } else {
            loginAction()
        }
    }

    override fun refreshCast() {
        // Deletes the cast with currentCast's id, so a cast selected in the meantime is the one
        // reported to the callbacks.
        apiService.deleteCast(currentCast.id)
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ onDeleteSuccess() }, { onDeleteError(it) })
            .addTo(disposable)
    }

    override fun showMenu() {
        // Only pauses playback, and does nothing when the service is null.
        playService?.pausePlayback()
    }

    private fun onDeleteSuccess() {
        playService?.let { service ->
            service.releasePlayers()
            service.stopPlayback()
        }

        LoginManager.instance.getCurrentUser().run {
            // Decrements castCount on the current user object in place.
            castCount--
        }

        // After toggling the view with true, a status-2 update is posted; onCastUpdated ignores
        // status 2 when it comes back to this presenter.
        view.onCastToggle(true, currentCast)
        // event type 7 carries an UpdateCastEvent
        EventBus.instance.post(Event(7, UpdateCastEvent(2, null, currentCast)))
    }

    private fun onDeleteError(throwable: Throwable) {
        // Posts the same status-2 event as on success; only the toggle flag differs.
        view.onCastToggle(false, currentCast)
        EventBus.instance.post(Event(7, UpdateCastEvent(2, null, currentCast)))
    }

    override fun inflateMenu(menu: Menu) {
        // Owners lose report, and also edit on a live cast; non-owner staff lose only edit, and
        // other users lose delete and edit, keeping report.
        if (hasMenu()) {
            if (currentCast.isLiveCast) {
                menu.removeItem(R.id.action_edit)
            }
            menu.removeItem(R.id.action_report)
        } else {
            if (authManager.getUserItem()?.isStaff == true) {
                menu.removeItem(R.id.action_edit)
            } else {
                menu.removeItem(R.id.action_delete)
                menu.removeItem(R.id.action_edit)
            }
        }
    }

    override fun hasMenu(): Boolean {
        // Ownership is an id comparison; with no user item, null never equals the Int, so the
        // result is false.
        return authManager.getUserItem()?.id == currentCast.userId
    }

    private fun onCastEvent(event: Event) {
        // Only type 7 is handled; a wrong payload type or a null is caught and printed, so the
        // exception never escapes into the bus subscriber.
        try {
            val eventType: Int = event.eventType

            if (eventType == 7) {
                onCastUpdated(event.eventObj as UpdateCastEvent)
            }
        } catch (cce: ClassCastException) {
            cce.printStackTrace()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    private fun onCastUpdated(event: UpdateCastEvent) {
        // Only status 1 is acted on, and the view is told before currentCast is replaced, the
        // reverse of selectCast.
        when (event.status) {
            1 -> {
                view.onCastLongClick(event.item)
                currentCast = event.item
            }
        }
    }

    override fun updateCast(cast: CastItem, status: Int) {
        // The players are released before the event is posted; a status of 1 returns through
        // onCastUpdated and becomes currentCast.
        playService?.let { service ->
            service.releasePlayers()
        }
        EventBus.instance.post(Event(7, UpdateCastEvent(status, null, cast)))
    }
}
