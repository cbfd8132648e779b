/*
 * Drives the walkthrough screen by reacting to event-bus events and by uploading a pending profile
 * image once login completes. After create subscribes to the bus, event 47 shows progress and the
 * service agreement, and event 63 stores a bitmap. onLoginDone fetches a profile upload URL,
 * uploads the stored bitmap, updates the user's profile key, then refreshes the cached user and
 * posts event 6. destroy ends the bus subscription.
 */
package walkthrough

import android.graphics.Bitmap
import android.util.Log
import account.manager.AuthManager
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.common.UrlItem
import co.elvovik.core.model.http.ReqProfile
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.domain.models.UserItem
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.api.ServerConfig2
import app.util.unwrapResponse

class WalkthroughPresenter2(private val view: WalkthroughView, private val spoonServerRepo: ServerConfig2,
                            private val s3Uploader: S3Uploader, private val authManager: AuthManager,
                            private val commonSettings: AppSettings, private val spoonSettings: SettingsPrefs,
                            private val rxEventBus: EventBus, private val rxSchedulers: RxSchedulers,
                            private val disposable: CompositeDisposable) : WalkthroughPresenter {

    private fun logUpdateProfileError(err: Throwable) {
        Log.e("[SPOON_SERVER]", "[WalkthroughPresenter] [updateProfileImg] Error occurred : ${err.toLogMessage()}", err)
    }

    private fun getSpoonApiService() = spoonServerRepo.media
    private fun hasImage(it: RespUrlItems) = it.image != null
    private fun extractImageUrl(it: RespUrlItems) = it.image
    /**
     * The also block sets profileUrl only when a cached user exists, but the let block always
     * calls clearAccounts and posts event 6 with the server's item.
     */
    private fun onProfileImageUpdated(item: UserItem) = authManager.userItem?.also { it.profileUrl = item.profileUrl }.let {
        authManager.clearAccounts()
        EventBus.instance.post(Event(6, item))
    }

    private var pendingBitmap: Bitmap? = null

    private fun onRxEvent(event: Event) {
        when (event.eventType) {
            47 -> {
                view.showProgress(true)
                view.showServiceAgreement(event.eventObj as ServiceAgreement)
            }
            // The cast is nullable, so a null payload clears the stored bitmap, and a later event
            // replaces an earlier one.
            63 -> pendingBitmap = event.eventObj as Bitmap?
            else -> Unit
        }
    }

    /**
     * The profile update Single is subscribed only after the upload completes, so a failed upload
     * skips the update and surfaces as an error.
     */
    private fun uploadImageAndUpdateProfile(bitmap: Bitmap, imgUrlItem: UrlItem): io.reactivex.Single<co.elvovik.data.sources.remote.api.models.SpoonResp<UserItem>> {
        val updateProfile = getSpoonApiService().updateUser(authManager.userId, ReqProfile(profileKey = imgUrlItem.key))
        return s3Uploader.upload(imgUrlItem, bitmap).andThen(updateProfile)
    }


    override fun onTwitterLoginRequested() {
        val popup = commonSettings.twitterLoginPopup
        // A blank popup text starts Twitter login directly; any other text is shown as a notice
        // instead.
        if (popup.isBlank()) view.startLogin(LoginType.TWITTER)
        else view.showNoticeDialog(popup)
    }

    override fun onLoginDone() {
        // Nothing runs without a stored bitmap; a response lacking an image URL is filtered out,
        // so the chain ends empty without updating.
        pendingBitmap?.let { bitmap ->
            getSpoonApiService().getContentsUrl("profile").unwrapResponse()
                .filter { hasImage(it) }
                .map { extractImageUrl(it) }
                .flatMapSingle { uploadImageAndUpdateProfile(bitmap, it) }
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(::onProfileImageUpdated, ::logUpdateProfileError)
        }
    }

    override fun create() = with(rxEventBus) {
        toObservable.subscribe(::onRxEvent).addTo(disposable)
        Unit
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so create after destroy cannot
     * resubscribe.
     */
    override fun destroy() = disposable.dispose()

    override fun onLoginFinished() {
        val rxErrorHandler = commonSettings.rxErrorHandler
        spoonSettings.setBoolean("key_rx_error_handler_track",
            when {
                rxErrorHandler == -1 -> true
                // With rxErrorHandler 10, a logged-in user 230 gives 230 % 10 == 0, so false; user
                // 231 gives true. The zero check avoids dividing by zero.
                authManager.isLoggedIn && rxErrorHandler != 0 && authManager.userId % rxErrorHandler == 0 -> false
                else -> true
            }
        )
    }
}
