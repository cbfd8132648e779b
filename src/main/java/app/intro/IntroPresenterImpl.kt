/*
 * Drives the intro screen by turning view actions and bus events into server calls and view
 * updates. create subscribes to the event bus and maps event types to view calls. Event 63 also
 * stores the chosen profile bitmap, which a later saveProfile call uploads. Saved taste choices
 * are sent as three parallel requests, and agreement handling posts a bus event. Subscriptions
 * added to the shared CompositeDisposable are cleared in destroy.
 */
package app.intro

import account.manager.AuthManager
import account.manager.TasteRepository
import analytics.AnalyticsManager
import android.graphics.Bitmap
import android.util.Log
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.http.ReqProfile
import co.elvovik.core.model.http.ReqSelectedTasteList
import co.elvovik.core.model.taste.TasteData
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import app.error.mapping.toLogMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import app.local.CountryManager
import app.api.ServerConfig2
import rx.RxSchedulers
import app.events.Event
import app.events.EventBus
import app.util.unwrapResponse

class IntroPresenterImpl(
    private val view: IntroView,
    private val rxEventBus: EventBus,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2,
    private val tasteUsecase: TasteRepository,
    private val s3Uploader: S3Uploader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val commonSettings: AppSettings
) : IntroPresenter {

    /**
     * Set only by event 63 in create. When it is null, saveProfile skips the upload.
     */
    private var profileImage: Bitmap? = null

    /**
     * 프로파일 사진을 업로드하고 서버에 저장된 프로파일 사진을 업데이트한다.
     *
     * @param isNickname 닉네임 변경
     * @param isImage 이미지 변경
     */
    override fun saveProfile(isNickname: Boolean, isImage: Boolean) {
        // With an image, the code gets an upload URL for "profile" and drops responses without an
        // image. It uploads the bitmap to S3, then updates the user's profileKey with that URL's
        // key. doFinally calls showProfileUpdated whether this ends in success, error or an empty
        // result.
        profileImage?.let { img ->
            spoonApi().getContentsUrl("profile")
                .unwrapResponse()
                .filter { it.image != null }
                .map { it.image }
                .flatMapSingle { url ->
                    val rxUpdateUser = spoonApi().updateUser(authManager.userId, ReqProfile(profileKey = url.key))
                    s3Uploader
                        .upload(urlItem = url, bitmap = img)
                        .andThen(rxUpdateUser)
                }.unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally {
                    view.showProfileUpdated(isNickname, isImage)
                }
                .subscribe(
                    { user ->
                        authManager.userItem?.profileUrl = user.profileUrl
                        // Runs after the cached user's profileUrl has been updated from the server
                        // response.
                        authManager.clearAccounts()
                        // Sends event type 6 with the updated user on the static EventBus, not on
                        // the injected rxEventBus.
                        EventBus.post(
                            Event(
                                6,
                                user
                            )
                        )
                    },
                    { error -> logUploadFailure(error) }
                )
        } ?: run {
            view.showProfileUpdated(isNickname, isImage)
        }
    }

    private fun logUploadFailure(error: Throwable) {
        Log.e(TAG, "[spoon][IntroViewPresenter] uploadProfileImage - failed: ${error.toLogMessage()}", error)
    }

    /**
     * 사용자의 트위터 인증 여부에 따라 View를 업데이트함.
     */
    override fun checkLoginType() {
        commonSettings.run {
            // A blank stored id means the view shows the Twitter login. Otherwise the view shows
            // the saved id.
            val loginId = twitterLoginPopup
            if (loginId.isBlank()) {
                view.showLogin(LoginType.TWITTER)
            } else {
                view.showLoginId(loginId)
            }
        }
    }

    /**
     * 사용자의 상태 정보에 따라 서버에 전송함.
     * 카테고리, 나이, 성별 정보가 있는 경우에만 서버에 전송됨.
     */
    override fun saveTaste() {
        val authorId = authManager.userId
        val category = tasteUsecase.getSavedCategories(authorId)
        val age = tasteUsecase.getSavedAge(authorId)
        val gender = tasteUsecase.getSavedGender(authorId)

        // Sends nothing if the categories are null or empty, or if the age or gender is missing.
        // That is why category!! below cannot fail.
        if (category.isNullOrEmpty() || age == null || gender == null) return

        // Each request uses a different taste code. Categories send every selected id, while age
        // and gender send one id each.
        val rxCategory = spoonApi().chooseTastes(
            code = "live-category",
            choiceTaste = ReqSelectedTasteList(tasteDataIds = category!!.map(TasteData::id))
        )
        val rxAge = spoonApi().chooseTastes(
            code = "age-group",
            choiceTaste = ReqSelectedTasteList(tasteDataIds = listOf(age.id))
        )
        val rxGender = spoonApi().chooseTastes(
            code = "gender",
            choiceTaste = ReqSelectedTasteList(tasteDataIds = listOf(gender.id))
        )

        // TODO no response
        Singles.zip(rxCategory, rxAge, rxGender)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::ignoreResult) { e -> logSaveTasteFailure(e) }
            .addTo(disposable)
    }

    /**
     * zip emits once all three requests succeed, and the combined result is discarded.
     */
    private fun ignoreResult(result: Triple<*, *, *>) = Unit

    private fun logSaveTasteFailure(error: Throwable) {
        Log.e(TAG, "[spoon] saveTaste - failed: ${error.toLogMessage()}")
    }

    override fun handleAgreement(isAllAgree: Boolean) {
        // First launch is tracked only when every term is agreed and the user is not logged in.
        // Event 0 is posted in every case.
        if (isAllAgree && !authManager.isLoggedIn)
            AnalyticsManager.trackFirstLaunch(CountryManager.instance.supportRegion2)
        ui.base.EventBus.post(
            ui.base.SpoonEventData(
                0
            )
        )
    }

    override fun clearSession() {
        // Signs out before closing the intro screen.
        authManager.signOut()
        view.closeIntro()
    }

    /**
     * RxEventBus를 구독하고 이벤트를 처리함.
     */
    override fun create() {
        // Register for RX events
        rxEventBus
            .subject
            .subscribe { event ->
                when (event.eventType) {
                    // Event 30 carries the original nickname as a String. The cast throws if the
                    // payload has another type, as do the casts for events 63 and 47.
                    30 -> view.showNickname(
                        orgNickname = event.eventObj as String
                    )

                    63 -> profileImage = event.eventObj as Bitmap
                    47 -> {
                        // The view gets showProgressLoading and then hideProgress, in that order,
                        // before the service agreement is shown.
                        view.showProgressLoading()
                        view.hideProgress()
                        view.showServiceAgreement(agreement = event.eventObj as ServiceAgreement)
                    }

                    62 -> view.navigateToMain()
                }
            }.addTo(disposable)
    }

    /**
     * Disposes the event-bus and saveTaste subscriptions added to the shared CompositeDisposable.
     * The container stays usable after clear.
     */
    override fun destroy() {
        disposable.clear()
    }

    /**
     * Every server call here goes through the media service of the injected config.
     */
    private fun spoonApi() = spoonServerRepo.media

    companion object {
        private const val TAG = "[SPOON_SERVER]"
    }
}
