/*
 * Drives a profile edit screen by holding the pending edits (nickname, date of birth, gender,
 * country and up to two chosen bitmaps) in mutable fields and sending the server only the values
 * that differ from the signed-in user in AuthManager. showPhotoOptions fills the screen and copies
 * the stored values into those fields, so that comparisons start out equal. setCountryEditable
 * starts a save: it may check the birthday, update the unique id or read the service agreement,
 * and the routes that go on to save reach showExitConfirm. showExitConfirm picks an upload path:
 * upload URLs are fetched, bitmaps go through S3Uploader, and the returned keys go to
 * updateUserProfile, whose success ends in finishUpdate. Rx subscriptions share one
 * CompositeDisposable and coroutines run in the base scope, and destroy clears both.
 */
package co.elvovik.profile.edit

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import app.api.FileUploadRepository
import logging.LogParamsBuilder
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.local.Region
import rx.RxSchedulers
import app.settings.agreement.MarketingAgreementUseCase
import app.util.CropFileUtils
import app.util.AppLogTracker as SLogTracker
import app.util.formatDateTime2
import app.util.isAdult
import app.util.isUnderAge
import app.util.removeLineBreak as removeLineBreaks
import app.util.unwrapResponse
import app.util.onErrorThrowCompletable
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import account.manager.LiveInteractor
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.account.Grants
import co.elvovik.core.model.account.RespUserNameGet
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.common.UrlItem
import co.elvovik.core.model.http.ReqProfile
import co.elvovik.core.model.http.ReqUniqueUserId
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.player.CastType
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.user.Gender
import core.coroutine.CoroutineScopeBase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.SpoonApi

/**
 * Presenter of the profile edit screen
 * - shows the current profile
 * - uploads the selected images
 * - sends the changes to the server
 */
class ProfileEditViewPresenter(
    private val view: ProfileEditNavigator,
    private val rxEventBus: EventBus,
    private val authManager: AuthManager,
    private val sLogTracker: SLogTracker,
    private val spoonApiService: SpoonApi,
    private val updateMarketingTools: MarketingAgreementUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val liveUsecase: LiveInteractor,
    private val commonSettings: AppSettings,
    private val local: CountryManager,
    private val contentsRepo: FileUploadRepository,
    private val s3Uploader: S3Uploader
) : ProfileEditView, CoroutineScopeBase() {
    /**
     * Pending nickname. It is null whenever the edited text equals the current nickname, and a
     * non-null value counts as a change, is checked by isNicknameTooShort and is sent in
     * ReqProfile.
     */
    private var nickname: String? = null
    /**
     * Set by setTagText. setProfileImage compares it with "thumbnail" and "cover" to choose which
     * bitmap field takes a new image; any other value drops the image.
     */
    private var uploadType: String? = null
    /**
     * A non-null bitmap here or in thumbnailImage means an upload is pending, and showExitConfirm
     * routes on which of the two are set.
     */
    private var coverImage: Bitmap? = null
    private var thumbnailImage: Bitmap? = null
    /**
     * Pending date of birth, written by setCountryText and read through getDateOfBirthValue.
     * showCameraOptions splits it on "-" into year, month and day parts.
     */
    private var dateOfBirth: String? = null
    private var gender: Int? = null
    /**
     * Written by setLoading and returned by hasChanges. When true, setCountryEditable goes to the
     * unique id branch instead of saving.
     */
    private var idRequired = false
    /**
     * Written by setNickname. It stays empty until showPhotoOptions copies the user's country into
     * it.
     */
    private var country = ""
    /**
     * Built on first use, only in onUserUpdated, to stamp the profile_update_date analytics
     * property.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd") }

    /**
     * Fetches the accounts on the coroutine scope and applies the result on the main dispatcher.
     * Save is enabled when the phone is non-empty or the email flag is set, and a non-success
     * result leaves the button as it is.
     */
    override fun create() {
        launch {
            val result = authManager.fetchAccounts()
            withContext(Dispatchers.Main) {
                if (result is ResultWrapper.Success) {
                    view.setSaveEnabled(result.value.phone.isNotEmpty() || result.value.email)
                }
            }
        }
    }

    /**
     * Cancelling the coroutines and clearing the disposables first keeps pending callbacks from
     * reaching the view after teardown; the crop directory is then emptied.
     */
    override fun destroy() {
        cancelJobs()
        disposable.clear()
        CropFileUtils.clearCropDir()
    }

    override fun setLoading(loading: Boolean) {
        this.idRequired = loading
    }

    override fun setCountryText(t: String?) {
        dateOfBirth = t
    }

    override fun setNickname(v2: String) {
        country = v2
    }

    override fun setGenderCode(u1: Int?) {
        gender = u1
    }

    /**
     * Trims and strips line breaks before comparing. For example, " Ann " with a current nickname
     * of "Ann" becomes "Ann", matches, and stores null, so isNothingChanged sees no nickname
     * change.
     */
    override fun setBirthdayText(name: String) {
        name.trim().removeLineBreaks().let {
            nickname = if (it == getCurrentUser()?.nickname) null else it
        }
    }

    override fun setTagText(type: String) {
        uploadType = type
    }

    /**
     * A null bitmap only shows the unsupported-image toast. Otherwise uri goes to
     * view.showErrorMessage for a thumbnail and to view.setEmailText for a cover.
     */
    override fun setProfileImage(s: Bitmap?, uri: String) {
        if (s != null) {
            if (uploadType == "thumbnail") {
                thumbnailImage = s
                view.showErrorMessage(uri)
            } else if (uploadType == "cover") {
                coverImage = s
                view.setEmailText(uri)
            }
        } else {
            view.showToast(R.string.result_not_support_image)
        }
    }

    override fun getGender(): Int? {
        return gender
    }

    override fun getCountry(): String {
        return country
    }

    override fun hasChanges(): Boolean {
        return idRequired
    }

    /**
     * Plain inequality, so a null userName counts as changed for any text.
     */
    override fun isNameChanged(tvName: String, userName: String?): Boolean {
        return tvName != userName
    }

    override fun isTagChanged(tvTag: String, userTag: String?): Boolean {
        return tvTag != userTag
    }

    /**
     * With no stored date of birth, the text is compared with the guide string; otherwise it is
     * compared with the stored birth formatted by formatDateTime2.
     */
    override fun isBirthdayChanged(tvBirthDay: String, userItem: UserItem?, context: Context): Boolean {
        return if (userItem?.dateOfBirth == null) {
            tvBirthDay != context.resources.getString(R.string.profile_birthday_guide)
        } else {
            tvBirthDay != formatDateTime2(userItem.birth.timeInMillis)
        }
    }

    /**
     * Always false unless local.isSaudi. A null country is compared with the Saudi name, and an
     * unsupported country makes the inner return false leave the whole function.
     */
    override fun isCountryChanged(tvCountry: String, userCountry: String?, context: Context): Boolean {
        return local.isSaudi && if (userCountry == null) {
            tvCountry != context.resources.getString(R.string.common_country_saudi_arabia)
        } else if (Region.isSupported(userCountry)) {
            tvCountry != context.resources.getString(local.getCountryNameResId(userCountry))
        } else {
            return false
        }
    }

    /**
     * Maps the gender code to its name resource, falling back to UNKNOWN for any unmatched code,
     * and compares the text with that string.
     */
    override fun isGenderChanged(tvGender: String, userGender: Int, context: Context): Boolean {
        return tvGender != context.resources.getString(
            if (userGender == Gender.MEN.index) {
                Gender.MEN.nameRes
            } else if (userGender == Gender.WOMEN.index) {
                Gender.WOMEN.nameRes
            } else if (userGender == Gender.SECRET.index) {
                Gender.SECRET.nameRes
            } else Gender.UNKNOWN.nameRes
        )
    }

    /**
     * Looks the uniqueId up on the io scheduler and hands the result or error to
     * onUniqueIdCheckResult or onUniqueIdCheckError on the ui scheduler.
     */
    override fun setBirthdayHint(uniqueId: String) {
        spoonApiService.getUserByName(uniqueId)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({ onUniqueIdCheckResult(it) }, { onUniqueIdCheckError(it) })
            .addTo(disposable)
    }

    /**
     * Updates the password on the coroutine scope. Success and Failure each set a title, and any
     * other result type sets nothing.
     */
    override fun setNameText(password: String) {
        launch {
            val result = authManager.updatePassword(password)
            withContext(Dispatchers.Main) {
                if (result is ResultWrapper.Success) {
                    view.setTitleRes(R.string.result_edited)
                } else if (result is ResultWrapper.Failure) {
                    view.setTitleRes(R.string.result_failed)
                }
            }
        }
    }

    /**
     * The birthday check comes first, so neither the unique id update nor a save can run without a
     * required birthday. For example, in USA with no pending or stored date of birth, only the
     * toast is shown.
     */
    override fun setCountryEditable(z: Boolean, uniqueId: String) {
        when {
            !isBirthdayValid() -> {
                view.showToast(R.string.profile_required_birthday)
            }
            // With idRequired true, a true z shows the input-id toast instead of calling
            // updateUniqueId.
            hasChanges() -> if (z) {
                view.showToast(R.string.result_input_id)
            } else {
                updateUniqueId(uniqueId)
            }
            // Korea-only builds read the service agreement before saving. Every other build goes
            // straight to showExitConfirm when a current user exists.
            local.isKoreaOnly -> checkAgreementAndSave()
            else -> {
                getCurrentUser()?.let {
                    if (it.isChangedUsername) view.dismissDialog()
                    showExitConfirm()
                }
            }
        }
    }

    /**
     * Refuses the picker in USA once a birthday is stored, and in KOREA once a birthday is stored
     * and the grants are authorized. Other regions always reach the picker.
     */
    override fun showCameraOptions(country: Region) {
        val user = getCurrentUser() ?: return
        val tokenValue = getDateOfBirthValue()

        when (country) {
            Region.USA -> {
                if (!user.dateOfBirth.isNullOrBlank()) {
                    view.showToast(R.string.profile_birthday_not_change)
                    return
                }
            }
            Region.KOREA -> {
                if (!getCurrentUser()?.dateOfBirth.isNullOrEmpty() && isAuthorized(user.grants)) {
                    view.showToast(R.string.profile_birthday_not_change)
                    return
                }
            }
            else -> {}
        }

        val calendar = tokenValue?.let { dob ->
            Calendar.getInstance().apply {
                // After dropping trailing empty parts, part 0 is the year and parts 1 and 2 are
                // the month and day. The month is reduced by one because Calendar months start at
                // zero, so month 5 becomes index 4.
                val date = dob.split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            }
        } ?: user.birth

        view.showDatePicker(calendar)
    }

    /**
     * The region decides the two view flags: SAUDI gets true and false, USA and KOREA get false
     * and true, and others get false for both. The user's stored values are then shown and copied
     * into the pending fields.
     */
    override fun showPhotoOptions(country: Region) {
        when (country) {
            Region.SAUDI -> {
                view.setNotificationEnabled(true)
                view.setRefreshing(false)
            }
            Region.USA, Region.KOREA -> {
                view.setNotificationEnabled(false)
                view.setRefreshing(true)
            }
            else -> {
                view.setNotificationEnabled(false)
                view.setRefreshing(false)
            }
        }
        view.setAdultToggle(commonSettings.snsTypes.isNotEmpty())
        getCurrentUser()?.let {
            view.setUserInfo(it)

            // 이메일 수정 제공
            val email = it.email
            // The email row is offered only for a non-blank email without the excluded relay
            // suffix. The icon comes from snsType, and an unknown type passes null.
            if (!email.isNullOrBlank() && !email.endsWith("@privaterelay.appleid.com")) {
                val icon = when (it.snsType) {
                    "facebook" -> R.drawable.ic_facebook_16
                    "twitter" -> R.drawable.ic_twitter_16
                    "apple" -> R.drawable.ic_apple_16
                    "google" -> R.drawable.ic_google_16
                    else -> null
                }
                view.showEmailVerification(email, icon)
            }

            // 생년월일
            if (it.dateOfBirth.isNullOrBlank()) {
                view.setTextColor(R.string.profile_birthday_guide, R.color.gray20)
            } else {
                view.updateBirthday(formatDateTime2(it.birth.timeInMillis))
                // Seeding the pending date with the stored one makes getChangedBirthday return
                // null until the user picks a new date.
                setCountryText(it.dateOfBirth)
            }

            // 성별
            setGenderCode(it.gender)
            val test = when (it.gender) {
                Gender.MEN.index -> R.string.profile_man
                Gender.WOMEN.index -> R.string.profile_woman
                Gender.SECRET.index -> R.string.profile_gender_prefer_not_to_say
                else -> R.string.profile_gender_guide
            }
            view.showSnack(test)

            if (it.isChangedUsername) view.dismissDialog()
            // Copies the stored country into the country field, so getChangedCountry starts as
            // null.
            setNickname(it.country)

            // A blank or unsupported country falls back to the Saudi name and flag.
            if (it.country.isNotBlank() && Region.isSupported(it.country)) {
                view.showMessageRes(local.getCountryNameResId(it.country), local.getCountryFlagResId(it.country))
            } else {
                view.showMessageRes(R.string.common_country_saudi_arabia, R.drawable.img_flag_saudiarabia)
            }
        }
    }

    /**
     * Blocked while a live is running; otherwise the current user and voice profile are passed on,
     * with empty strings when there is no voice profile.
     */
    override fun showSaveButton() {
        if (LiveStarter.isAlreadyInLive()) {
            view.showToast(R.string.profile_contents_add_block_on_air)
        } else {
            view.trackEvent(
                "key_user" to LoginManager.profile.user,
                "key_voice_title" to (LoginManager.profile.voiceProfile?.title
                    ?: ""),
                "key_voice_url" to (LoginManager.profile.voiceProfile?.url
                    ?: ""))
        }
    }

    /**
     * Sends updateMarketingSetting(3, true). Success does nothing, and errors are only logged. It
     * is called from onAgreementLoaded and onRetryAgreementResult.
     */
    override fun clearFocus() {
        updateMarketingTools.updateMarketingSetting(3, true)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
            }, ::logAgreementError)
            .addTo(disposable)
    }

    /**
     * An existing name means the id is taken. Otherwise birthday editing is turned off and the id
     * is reported as available.
     */
    private fun onUniqueIdCheckResult(get: RespUserNameGet) {
        if (get.isExist) {
            view.setTitleRes(R.string.result_unavailable_id)
        } else {
            view.setBirthdayEditable(false)
            view.setTitleRes(R.string.result_available_id)
        }
    }

    /**
     * An error code of 400 is reported as an unavailable id, and any other failure as a generic
     * failure.
     */
    private fun onUniqueIdCheckError(throwable: Throwable) {
        val title = if (throwable.code() == 400) {
            R.string.result_unavailable_id
        } else {
            R.string.result_failed
        }
        view.setTitleRes(title)
    }

    /**
     * 생년월일 유효성 체크
     */
    private fun isBirthdayValid(): Boolean {
        // SAUDI and JAPAN never need a birthday. USA and KOREA accept either a pending date or a
        // stored one.
        return when (local.country) {
            Region.SAUDI, Region.JAPAN -> true
            Region.USA -> getDateOfBirthValue() != null || getCurrentUser()?.dateOfBirth != null
            Region.KOREA -> getDateOfBirthValue() != null || getCurrentUser()?.dateOfBirth != null
        }
    }

    /**
     * Whether the grants mark the user as authenticated.
     */
    private fun isAuthorized(grants: Grants?): Boolean {
        // A null grants object counts as not authorized.
        return grants != null && (grants.isAuth || grants.isLiveAuth)
    }

    /**
     * With no pending date of birth, saving goes ahead directly. Otherwise the service agreement
     * decides: when the date is under 14, the legal representative flag gates saving; otherwise
     * the over-fourteen flag does.
     */
    fun checkAgreementAndSave() {
        if (getDateOfBirthValue() != null) {
            val observable = spoonApiService.getServiceAgreement()
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
            // The age is judged from the pending date, not the stored one.
            if (getDateOfBirthValue().isUnderAge(14)) {
                observable.subscribe({
                    if (it.legalRepresentativeInfoCol == true) {
                        getCurrentUser()?.let {
                            if (it.isChangedUsername) { view.dismissDialog() }
                            showExitConfirm()
                        }
                    } else {
                        // The save is abandoned here: the view logs out, and the flag (false or
                        // null) is recorded by logProfileAuth.
                        view.onLogout()
                        logProfileAuth(it.legalRepresentativeInfoCol)
                    }
                }, {
                    // A failed agreement fetch is treated like a missing consent and logged as
                    // false.
                    view.onLogout()
                    logProfileAuth(false)
                }).addTo(disposable)
            } else {
                observable.subscribe({
                    if (it.overFourteenCol == true) {
                        getCurrentUser()?.let {
                            if (it.isChangedUsername) { view.dismissDialog() }
                            showExitConfirm()
                        }
                    } else {
                        // A missing over-fourteen consent opens the confirm dialog instead of
                        // saving; a fetch error opens it with false.
                        view.showOver14ConfirmDialog()
                    }
                }, {
                    view.showOver14ConfirmDialog(false)
                }).addTo(disposable)
            }
        } else {
            // No pending birthday means no age gate applies.
            getCurrentUser()?.let {
                if (it.isChangedUsername) view.dismissDialog()
                showExitConfirm()
            }
        }
    }

    /**
     * is_agreement and is_over_14_col come from the agreement cached on the current user, not from
     * the freshly fetched one. Only is_legal_representative_col uses the passed value.
     */
    private fun logProfileAuth(legalRepresentativeInfoCol: Boolean?) {
        val agreement: ServiceAgreement? = getCurrentUser()?.agreement
        sLogTracker.logEvent(LogEvent.PROFILE_AUTH, LogParamsBuilder()
            .put("is_agreement", if (agreement != null) "true" else "false")
            .put("is_under_14", if (getDateOfBirthValue().isUnderAge(14)) "true" else "false")
            .put("is_over_14_col", if (agreement?.overFourteenCol == true) "true" else "false")
            .put("is_legal_representative_col", if (legalRepresentativeInfoCol == true) "true" else "false")
        )
    }

    private fun getCurrentUser(): UserItem? {
        return authManager.userItem
    }

    /**
     * Returns the pending country only when it differs. With no current user, any value differs
     * from null, so even an empty country is returned.
     */
    private fun getChangedCountry(): String? {
        return if (getCountry() != getCurrentUser()?.country) {
            getCountry()
        } else {
            null
        }
    }

    /**
     * A pending date counts only when it is non-null and differs from the stored one.
     */
    private fun getChangedBirthday(): String? {
        return if (getDateOfBirthValue() != null &&
            getDateOfBirthValue() != getCurrentUser()?.dateOfBirth) {
            getDateOfBirthValue()
        } else {
            null
        }
    }

    /**
     * A null nickname (unchanged) is never too short. One character is too short, and two
     * characters pass.
     */
    private fun isNicknameTooShort(): Boolean {
        return nickname?.run { length < 2 } ?: false
    }

    private fun getChangedGender(): Int? {
        // A pending null that differs from the stored gender still returns null, so a gender can
        // be changed here but not cleared.
        return if (getGender() != getCurrentUser()?.gender) {
            getGender()
        } else {
            null
        }
    }

    private fun isNothingChanged(): Boolean {
        return thumbnailImage == null &&
            coverImage == null &&
            nickname == null &&
            getChangedBirthday() == null &&
            getChangedGender() == null &&
            getChangedCountry() == null
    }

    /**
     * The order matters. With nothing changed, the screen closes with the edited toast and no
     * request. A too-short nickname blocks the save before any upload. The remaining branches
     * choose the upload by which bitmaps are pending.
     */
    override fun showExitConfirm() {
        when {
            isNothingChanged() -> {
                view.showToast(R.string.result_edited)
                view.close()
            }
            isNicknameTooShort() -> {
                view.showToast(R.string.result_profile_edit_short_nickname)
            }
            thumbnailImage == null && coverImage == null -> {
                updateUserProfile(null, null)
            }
            thumbnailImage != null && coverImage != null -> {
                uploadBothImages()
            }
            thumbnailImage != null -> {
                loadAndUploadImage("thumbnail")
            }
            else -> {
                loadAndUploadImage("cover")
            }
        }
    }

    /**
     * Hides the progress bar first. An error code of 400 leads to view.showGallery, and any other
     * code shows the connection-failure toast.
     */
    private fun showError(throwable: Throwable) {
        view.showProgressBar(false)
        if (throwable.code() == 400) {
            view.showGallery()
        } else {
            view.showToast(R.string.server_connect_fail_msg)
        }
    }

    private fun logAgreementError(throwable: Throwable) {
        Log.e("[SPOON_SERVER]", "ProfileEditViewPresenter [updateAgreement] Error occurred : ${throwable.toLogMessage()}", throwable)
    }

    /**
     * Only changed fields are sent, along with any image keys. The play item id is attached only
     * when the current play item is a LIVE cast, and it is null otherwise.
     */
    private fun updateUserProfile(thumbnail: String?, cover: String?) {
        val param = ReqProfile(nickname, thumbnail, cover, getChangedBirthday(), getChangedGender(), getChangedCountry())
        val id = PlayServiceBinder.getService()?.playItem?.takeIf {
            it.type == CastType.LIVE
        }?.playItemId
        view.showProgressBar(true)

        spoonApiService.updateUser(authManager.userId, param, id)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe(::onUserUpdated, ::onUpdateUserError)
            .addTo(disposable)
    }

    private fun onRetryUpdateError(it: Throwable) {
        showError(it)
    }

    /**
     * Refreshes cached cast authors with the saved user. MY_WROTE updates every author, while
     * LATEST and TRENDING update only the items whose userId matches. It then posts the events and
     * closes the screen.
     */
    private fun finishUpdate(user: UserItem) {
        CastListType.MY_WROTE.items
            .mapNotNull { it.author }
            .forEach { it.updateInfo(user) }
        CastListType.LATEST.items
            .filter { it.userId == user.id }
            .mapNotNull { it.author }
            .forEach { it.updateInfo(user) }
        CastListType.TRENDING.items
            .filter { it.userId == user.id }
            .mapNotNull { it.author }
            .forEach { it.updateInfo(user) }
        // Read before the cached user's country is overwritten below; after that overwrite,
        // getChangedCountry would return null.
        getChangedCountry()?.let {
            if (local.isSaudi) {
                local.saveOriginCountryCode(it)
            }
        }
        getCurrentUser()?.let {
            it.country = getCountry()
            rxEventBus.post(Event(6, it))
        }
        liveUsecase.setOptimizeMode(true)
        view.showProgressBar(false)
        view.showToast(R.string.result_edited)
        view.close()
        rxEventBus.post(Event(80, ""))
    }

    /**
     * When the pending date is under 14 and overFourteenCol is explicitly false, clearFocus runs.
     * The update finishes either way.
     */
    private fun onAgreementLoaded(user: UserItem, agreement: ServiceAgreement) {
        if (getDateOfBirthValue().isUnderAge(14) && agreement.overFourteenCol == false) {
            clearFocus()
        }
        finishUpdate(user)
    }

    /**
     * An agreement error does not undo the saved profile; finishing goes ahead.
     */
    private fun onAgreementLoadError(user: UserItem, throwable: Throwable) {
        finishUpdate(user)
    }

    /**
     * A response without an image item starts no upload and no profile update.
     */
    private fun onContentsLoaded(type: String, contents: RespUrlItems) {
        contents.image?.let { uploadImage(it, type) }
    }

    /**
     * Copies the server's user into the cached one before anything else. In USA, a login grant
     * other than 1 (including null grants) signs the user out, shows an alert and skips
     * finishUpdate.
     */
    private fun onUserUpdated(user: UserItem) {
        val pattern = dateFormat.format(Date())
        AnalyticsManager.trackEventProperty("profile_update_date", pattern)

        getCurrentUser()?.editCopy(user)
        if (Region.USA == local.country && user.grants?.login != 1) {
            authManager.signOut()
            view.showAlert(R.string.login_failed, R.string.login_failed_description)
            return
        }

        // Korea-only builds read the agreement before finishing, so that onAgreementLoaded can
        // apply its age rule.
        if (local.isKoreaOnly) {
            spoonApiService.getServiceAgreement()
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribe({
                    onAgreementLoaded(user, it)
                }, { throwable ->
                    onAgreementLoadError(user, throwable)
                }).addTo(disposable)
        } else {
            finishUpdate(user)
        }
    }

    /**
     * Applies the same under-14 rule as onAgreementLoaded, then reports the original update error.
     */
    private fun onRetryAgreementResult(throwable: Throwable, agreement: ServiceAgreement) {
        if (getDateOfBirthValue().isUnderAge(14) && agreement.overFourteenCol == false) {
            clearFocus()
        }
        showError(throwable)
    }

    /**
     * In Korea-only builds the agreement is read first. If that read also fails,
     * onRetryUpdateError reports the agreement error instead of the update error.
     */
    private fun onUpdateUserError(throwable: Throwable) {
        Log.e("[SPOON_SERVER]", "[spoon] updateUser - failed: ${throwable.toLogMessage()}", throwable)

        if (local.isKoreaOnly) {
            spoonApiService.getServiceAgreement()
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribe({ agreement ->
                    onRetryAgreementResult(throwable, agreement)
                }, ::onRetryUpdateError)
                .addTo(disposable)
        } else {
            showError(throwable)
        }
    }

    private fun onBothUploaded(it: Pair<String, String>) {
        val (thumbKey, coverKey) = it
        AnalyticsManager.trackEvent("profile_photo",
            null,
            AnalyticsProvider.AMPLITUDE)
        updateUserProfile(thumbKey, coverKey)
    }

    /**
     * Both bitmaps are captured up front. The two upload URL requests run together through zip,
     * the thumbnail upload finishes before the cover upload starts, and only then are both keys
     * emitted. A missing image item in either response fails the chain with a plain Throwable.
     */
    private fun uploadBothImages() {
        val thumb = thumbnailImage ?: return
        val cover = coverImage ?: return
        Single.zip(contentsRepo.getUploadUrls("profile"),
            contentsRepo.getUploadUrls("profile_cover"),
            BiFunction<RespUrlItems, RespUrlItems, Pair<RespUrlItems, RespUrlItems>> { thumbnailUrlItem, coverUrlItem ->
                thumbnailUrlItem to coverUrlItem
            })
            .flatMap { (thumbItems, coverItems) ->
                val thumbUrl = thumbItems.image
                val coverUrl = coverItems.image
                if (thumbUrl != null && coverUrl != null) {
                    s3Uploader.upload(thumbUrl, thumb)
                        .andThen(s3Uploader.upload(coverUrl, cover))
                        .andThen(Single.just(thumbUrl.key to coverUrl.key))
                } else {
                    Single.error<Pair<String, String>>(Throwable())
                }
            }
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                onBothUploaded(it)
            }, { throwable ->
                Log.e("[SPOON_TEST]", "[spoon][ProfileEditViewPresenter] uploadImage - failed: ${throwable.toLogMessage()}", throwable)
                showError(throwable)
            })
            .addTo(disposable)
    }

    private fun loadAndUploadImage(type: String) {
        // "thumbnail" maps to the "profile" content type, and any other type maps to
        // "profile_cover".
        val contentsType = if (type == "thumbnail") "profile" else "profile_cover"
        contentsRepo.getUploadUrls(contentsType)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                onContentsLoaded(type, it)
            }, {
                // A URL fetch failure sets the title and also goes through showError.
                view.setTitleRes(R.string.server_connect_fail_msg)
                showError(it)
            })
            .addTo(disposable)
    }

    private fun uploadImage(item: UrlItem, type: String) {
        // Returns without uploading when the bitmap for the given type is gone.
        val image = if (type == "thumbnail") {
            thumbnailImage
        } else {
            coverImage
        } ?: return
        s3Uploader.upload(item, image)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                onUploadImageSuccess(type, item)
            }, ::onUploadImageError)
            .addTo(disposable)
    }

    private fun onUploadImageError(throwable: Throwable) {
        Log.e("[SPOON_TEST]", "[spoon][ProfileEditViewPresenter] uploadImage - failed: ${throwable.toLogMessage()}", throwable)
        showError(throwable)
    }

    /**
     * The uploaded key fills the thumbnail slot or the cover slot of the profile update, and the
     * other slot stays null.
     */
    private fun onUploadImageSuccess(type: String, urlItem: UrlItem) {
        AnalyticsManager.trackEvent("profile_photo",
            null,
            AnalyticsProvider.AMPLITUDE)
        if (type == "thumbnail") {
            updateUserProfile(urlItem.key, null)
        } else {
            updateUserProfile(null, urlItem.key)
        }
    }

    /**
     * Change the unique user id
     */
    private fun updateUniqueId(uniqueId: String) {
        // A blank id only shows the guide toast, and nothing is sent.
        if (uniqueId.isBlank()) {
            view.showToast(R.string.profile_id_guide)
            return
        }
        spoonApiService.updateUsername(ReqUniqueUserId(uniqueId))
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                // On success, the cached user takes the new tag and the changed-username flag
                // before the event is posted. The dialog is then dismissed and the save continues
                // through showExitConfirm.
                getCurrentUser()?.let {
                    it.tag = uniqueId
                    it.isChangedUsername = true
                    rxEventBus.post(Event(6, it))

                    if (it.isChangedUsername) { view.dismissDialog() }

                    showExitConfirm()
                    AnalyticsManager.trackEventProperty("user_tag", uniqueId)
                }
            }, {
                // A failed id update is logged but does not stop the save. The dialog is dismissed
                // only if the username was already changed earlier.
                Log.e("[SPOON_SERVER]", "[spoon][ProfileEditViewPresenter] updateUniqueId - failed: ${it.toLogMessage()}")
                getCurrentUser()?.let {
                    if (it.isChangedUsername) { view.dismissDialog() }
                    showExitConfirm()
                }
            })
            .addTo(disposable)
    }

    /**
     * Public accessor for the pending date of birth. It is the only path through which the saving,
     * age and calendar code read that field.
     */
    fun getDateOfBirthValue(): String? {
        return dateOfBirth
    }
}
