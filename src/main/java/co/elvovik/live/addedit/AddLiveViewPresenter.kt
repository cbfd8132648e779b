/*
 * Backs the screen that creates or edits a live broadcast. It keeps the form state in a
 * StorySendItem and, once an existing broadcast is loaded, in a LiveItem; isEdit and the edit-only
 * rules depend on whether that LiveItem is set. Creating a broadcast follows a set order:
 * checkCreateLive refreshes the login and checks the user's permissions, requestBroadcastSetting
 * can pull a saved slot image, and requestBroadcastCreate uploads any image before sending the
 * create request. Each Rx subscription is added to the shared CompositeDisposable, and destroy
 * disposes all of them at once. The sending and activityBusy flags stop a request from starting
 * while another one is still running.
 */
package co.elvovik.live.addedit

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.fragment.app.FragmentActivity

import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.http.Engine
import co.elvovik.core.model.http.ReqMakeLiveWithSori
import co.elvovik.core.model.http.ReqUpdatedLive
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.db.entity.BroadcastSetting
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveConfig as LiveCertification
import co.elvovik.live.LiveStarter as ServiceUtils
import co.elvovik.live.model.Keyword
import co.elvovik.login.LoginManager as LoginNavigator
import co.elvovik.model.StorySendItem
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings as CommonSettings
import co.elvovik.user.UserCertification

import analytics.AnalyticsManager
import analytics.AnalyticsProvider

import api.SpoonApi
import net.api.SubscriptionApiService

import app.dao.BroadcastSettingDao

import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.MessageDialog2

import account.manager.AuthManager
import account.manager.LiveInteractor

import app.error.mapping.code
import app.error.mapping.toLogMessage

import app.events.EventBus

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo

import java.io.InputStream
import java.net.URL

import app.local.CountryManager

import logging.LogParamsBuilder

import app.settings.agreement.MarketingAgreementUseCase

import app.live.subscribe.LivePresenter

import app.api.ServerConfig2 as SpoonServerRepo

import rx.RxSchedulers

import live.CreateLiveUseCase

import app.util.AppLogTracker
import app.util.CropFileUtils
import util.DeviceInfo
import app.util.AppInfo
import app.util.getCarrierName
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import util.getAdId
import util.getUniqueKey
import app.util.isUnderAge
import app.util.unwrapResponse as toItem
import app.util.unwrapList as toItems

/**
 * Implements AddLiveView and talks back to the screen through AddLiveScreen. Every Rx chain runs
 * its work on rxSchedulers.io() or network() and switches to ui() before it touches the view or
 * the presenter's fields. The view is therefore only updated on the UI thread.
 */
class AddLiveViewPresenter(
    private val view: AddLiveScreen,
    private val authManager: AuthManager,
    private val chatMgr: ChatManager,
    private val rxEventBus: EventBus,
    private val sLogTracker: AppLogTracker,
    private val commonSettings: CommonSettings,
    private val spoonServerRepo: SpoonServerRepo,
    private val liveUsecase: LiveInteractor,
    private val updateMarketingTools: MarketingAgreementUseCase,
    private val createLive: CreateLiveUseCase,
    private val s3Uploader: S3Uploader,
    private val broadcastSettingDao: BroadcastSettingDao,
    private val rxSchedulers: RxSchedulers,
    private val local: CountryManager,
    private val disposable: CompositeDisposable
) : AddLiveView {

    /**
     * These counters live in the companion object, so every presenter instance in the process
     * shares them. They are set from outside through the two update methods and are never reset
     * here.
     */
    companion object {
        /**
         * Part of totalCount. Other code sets it through updateBaseCount.
         */
        private var baseCount = 0

        /**
         * The extra allowance added to baseCount. It is replaced, not added to, by
         * updateBonusCount.
         */
        private var bonusCount = 0

        /** Number of background image changes allowed in total. */
        val totalCount: Int
            get() = baseCount + bonusCount

        fun updateBonusCount(count: Int) {
            bonusCount = count
        }

        fun updateBaseCount(count: Int) {
            baseCount = count
        }
    }

    /**
     * The broadcast being edited. When this is null the presenter is in create mode, so isEdit,
     * isDonation, isSave and getImageUrl all return their defaults.
     */
    private var liveItem: LiveItem? = null
    /**
     * Set while a create or edit request is in flight so a second tap is ignored. It is cleared in
     * both the success and error callbacks of those requests.
     */
    private var sending: Boolean = false
    /**
     * Makes the manager-mismatch warning in checkFixedManagers show only once. On the next call
     * with the same mismatch, the check goes straight to the listener.
     */
    private var adultWarningShown = false

    /**
     * Guards checkCreateLive against running twice at once. It is reset in doFinally, whether the
     * refresh succeeds, fails or is disposed.
     */
    private var activityBusy = false

    /**
     * The form state sent on create and edit. setStorySendItem can replace the whole object, so
     * fields written earlier on the old object are lost.
     */
    private var storySendItem = StorySendItem()

    /**
     * The manager list. It is filled from the server in create mode or replaced by setAuthor, and
     * getAuthors hands out this same mutable list, not a copy.
     */
    private val managers = ArrayList<Author>()
    /**
     * Stays empty until the DAO query started in create() returns, so lookups made before then
     * find nothing.
     */
    private val broadcastSettings: MutableList<BroadcastSetting> = mutableListOf()

    /**
     * Overwritten in create mode by the amount of an ADD_FIXED_MANAGER passive effect, if the
     * server returns one.
     */
    override var managerFixedCount = 1 // set managers fixed count. default is one.
        private set

    /**
     * Opens the preferences file the first time prefs is read. It uses the application context
     * from SpoonApplication, not an activity.
     */
    private val sharedPrefs: Lazy<SharedPreferences> = lazy {
        SpoonApplication
            .requireApp()
            .getSharedPreferences("pref_public_change_wallpaper", Context.MODE_PRIVATE)
    }
    val prefs: SharedPreferences get() = sharedPrefs.value


    /**
     * Builds the update request from the current form and sends it through liveUsecase. The image
     * key is null when the background is not being replaced.
     */
    private fun createEditLiveRequest(
        liveId: Int,
        sendItem: StorySendItem,
        isSave: Boolean,
        imgKey: String? = null
    ): Single<LiveItem> {
        val reqUpdatedLive = ReqUpdatedLive(
            title = sendItem.title,
            welcome_message = sendItem.greeting,
            img_key = imgKey,
            is_save = isSave,
            categories = sendItem.categories,
            donation = sendItem.donation,
        )
        return liveUsecase.updateLive(liveId, reqUpdatedLive, "editLive")
    }

    private val spoonApi: SpoonApi
        get() = spoonServerRepo.spoonApiService

    private val storeApi: SubscriptionApiService
        get() = spoonServerRepo.storeApiService

    /**
     * Must be called after setLiveItem for an edited broadcast, because isEdit is read here to
     * decide whether to load managers and the fixed-manager effect.
     */
    override fun create() {
        view.init()
        view.initView()

        // Connection is optional and controlled by the setting. The user id comes from the current
        // login.
        if (commonSettings.isConnectWala) {
            chatMgr.connectWala(authManager.userId)
        }

        // read broadcast settings
        disposable.add(
            broadcastSettingDao
                .findByUserId(authManager.userId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { settings ->
                        broadcastSettings.clear()
                        // Replaces the list rather than appending, so a later emission from the
                        // DAO does not leave duplicates.
                        broadcastSettings.addAll(settings)
                        // Lets the screen read slot settings now that the list is filled. If the
                        // query fails, the error is only logged and the list stays empty.
                        view.onBroadcastSettingsLoaded()
                    },
                    { t -> Log.e("[SPOON_DB]", "[db] updateGrantsInfo - failed: ${t.message}") })
        )

        // read manager list
        if (!isEdit) {
            // Only done when creating a new broadcast. Editing keeps the current ServiceUtils
            // state.
            ServiceUtils.reset()

            // Errors are swallowed, which leaves managers empty and the screen without a list.
            spoonApi.getManagers().toItems()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { items ->
                        managers.addAll(items)
                        view.setManagers(items)
                    },
                    { }
                )
                .let { disposable.add(it) }

            // Only an effect whose name matches ADD_FIXED_MANAGER changes managerFixedCount. A
            // null result or another effect keeps the default of 1.
            storeApi.getPassiveEffect("ADD_FIXED_MANAGER")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { passiveEffect ->
                        if (passiveEffect != null && "ADD_FIXED_MANAGER" == passiveEffect.effect)
                            managerFixedCount = passiveEffect.amount
                    },
                    { }
                )
                .let { disposable.add(it) }

        }

        // subscribe to rx event
        disposable.add(rxEventBus.toObservable().subscribe {
            // 42: a keyword was picked
            if (it.type == 42) {
                // The cast assumes every type-42 event carries a Keyword. Events of any other type
                // are ignored.
                view.setKeyword(it.data as Keyword)
            }
        })

    }


    /**
     * Disposing the composite ends every subscription started here. Because a disposed
     * CompositeDisposable disposes anything added later straight away, the presenter can't be
     * reused after this.
     */
    override fun destroy() {
        disposable.dispose()
        CropFileUtils.clearCropDir()
    }

    /**
     * A loaded broadcast's value wins. Only in create mode does this read the form's isLiveCall.
     */
    override fun isLiveCall(): Boolean? = liveItem?.isLiveCall ?: storySendItem.isLiveCall

    /**
     * Sets the singing flag to the same value. createLiveRequest sends is_live_call as true
     * whenever isSing is true.
     */
    override fun setLiveCall(isLiveCall: Boolean) {
        storySendItem.isLiveCall = isLiveCall
        storySendItem.isSing = isLiveCall
        view.updateLiveCallMode(true)
    }

    /**
     * Defaults to true in create mode, when there is no loaded broadcast.
     */
    override val isDonation: Boolean
        get() = liveItem?.isDonation() ?: true

    override val isAdult: Boolean
        get() = liveItem?.isAdult ?: false

    override var isAdultLive: Boolean
        get() = storySendItem.isAdult
        set(value) {
            storySendItem.isAdult = value
        }

    /**
     * The setter does nothing in create mode, since there is no LiveItem to write to.
     */
    override var isSave: Boolean
        get() = liveItem?.isSave ?: false
        set(value) {
            liveItem?.isSave = value
        }

    override fun getLiveItem(): LiveItem? = liveItem
    override fun setLiveItem(item: LiveItem?) {
        liveItem = item
    }


    override fun update(liveItem: LiveItem?) {
        // Carries the save choice the user already made over to the incoming item. For example, if
        // the current item has isSave true and a refreshed item arrives with false, the new item
        // keeps true. A null argument switches back to create mode.
        if (this.liveItem != null && liveItem != null) liveItem.isSave = this.liveItem!!.isSave
        this.liveItem = liveItem
    }


    /**
     * This is the form's save choice, used by the create and edit requests. It is separate from
     * isSave, which reads the loaded LiveItem.
     */
    override val savedLive: Boolean
        get() = storySendItem.saveCast

    override var title: String?
        get() = storySendItem.title
        set(title) {
            // A null title is stored as an empty string.
            storySendItem.title = title ?: ""
        }

    override fun getLiveTitle(): String = liveItem?.title ?: ""

    override var greetingMsg: String?
        get() = storySendItem.greeting
        set(greeting) {
            storySendItem.greeting = greeting
        }

    override fun onSaveSelected(isSave: Boolean) {
        storySendItem.saveCast = isSave
    }

    /**
     * Replaces the whole manager list with the given profiles.
     */
    override fun setAuthor(authors: List<ShortUserProfile>) {
        managers.clear()
        managers.addAll(authors as List<Author>)
    }

    override fun getAuthors(): ArrayList<Author> {
        return managers
    }

    override fun setMembers(ids: ArrayList<Int>) {
        storySendItem.member = ids
    }

    override fun clearMembers() {
        storySendItem.clearMember()
    }

    /**
     * A null type leaves the previous type in place.
     */
    override fun setLiveType(liveType: Int?) {
        if (liveType != null) {
            storySendItem.type = liveType
        }
    }

    override fun onDonationSelected(enabled: Boolean) {
        // Stored as 1 or 0, which is the donation value sent in both the create and edit requests.
        storySendItem.donation = if (enabled) 1 else 0
    }

    override fun setSpoonAim(title: String, count: Int) {
        // Replaces any earlier aims with this single one.
        storySendItem.spoonAimList = listOf(SpoonAim(title, count))
    }

    override fun loadSpoonAim() {
        // Shows only the first aim. If the list is missing or its first entry is null, the screen
        // gets the empty aim display.
        storySendItem.spoonAimList?.get(0)?.let { aim ->
            view.showSpoonAim(aim.title, aim.count)
        } ?: view.showSpoonAim()
    }

    override fun onSpoonAimClick() {
        view.showSpoonAimSetting()
    }

    override val addedTags: String
        get() {
            // Builds a string such as "#music #chat" from the tags ["music", "chat"]. An empty
            // list gives "".
            if (storySendItem.tags.isEmpty()) return ""
            val ret = storySendItem.tags.joinToString(" ") { item: String -> "#$item" }
            return ret
        }

    override fun checkTags(tagStr: String) {
        // Counts the pieces split on single spaces, so "a b c d e f" gives 6 and is rejected with
        // a toast. Repeated or trailing spaces also count as pieces.
        if (tagStr.split(" ").size > 5) {
            view.showToast(R.string.profile_no_more_enter)
        } else {
            view.addTag(tagStr)
        }
    }

    override fun getImageUrl(): String = liveItem?.imageUrl ?: ""
    override fun canChangeLiveType(liveType: Int): Boolean {
        // In create mode any type may be chosen. When editing, only type 0 can pass, and only
        // under the rules in isBonusMode.
        return if (isEdit) isBonusMode(liveType) else true
    }


    override fun isValidTimeRange(serviceBlockDateTime: Long): Boolean {
        val now = System.currentTimeMillis()
        // Returns true when now is at or after the given time, or more than 15000000 ms before it.
        // For example, with a block time of 20000000, any now from 5000000 up to 19999999 gives
        // false.
        return now < serviceBlockDateTime - 15000000L || now >= serviceBlockDateTime
    }


    /**
     * Only mode 0 can return true. In create mode it always does; when editing, it does only if
     * neither the loaded broadcast nor the form is marked as a live call.
     */
    override fun isBonusMode(mode: Int): Boolean =
        when (mode) {
            // an edited live cannot become a normal live or live call
            0 -> if (isEdit) {
                (liveItem?.isLiveCall != true) && storySendItem.isLiveCall != true
            } else true
            else -> false
        }

    /**
     * Reads the stored change count under the same key that saveBgChangeCount writes and
     * getRemainBonus subtracts.
     */
    override val saveBonusCount: Int
        get() = prefs.getInt(LivePresenter.BG_CHANGE_COUNT.key, 0)

    /**
     * Called after an edit with a new background succeeds. It writes asynchronously with apply.
     */
    fun saveBgChangeCount(count: Int) {
        prefs.edit().putInt(LivePresenter.BG_CHANGE_COUNT.key, count).apply()
    }

    /**
     * Example: baseCount 3 and bonusCount 2 with 4 stored changes gives 1. The result goes
     * negative if the stored count is higher than totalCount.
     */
    override fun getRemainBonus(): Int = totalCount - prefs.getInt(LivePresenter.BG_CHANGE_COUNT.key, 0)

    /**
     * Returns true when the user is blocked from going live, after showing a toast, so the caller
     * stops there. A missing user item counts as not blocked.
     */
    override fun checkInnerBrowser(): Boolean {
        val userItem: UserItem? = authManager.userItem
        if (userItem?.isLiveBlock == true) {
            view.showToast(R.string.result_live_permission_block)
            return true
        }
        return false
    }

    /**
     * Returns true when grants are still unknown and starts fetching them. The fetch fills them in
     * later, so the caller has to check again afterwards.
     */
    override fun checkGrants(): Boolean {
        if (authManager.userItem?.grants == null) {
            updateGrantsInfo(authManager.userId)
            return true
        }
        return false
    }

    private fun updateGrantsInfo(userId: Int) {
        // The fetched grants are written only if a user item still exists when the response
        // arrives. A failure only shows a toast.
        spoonApi.getUser(userId).toItem()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { item -> authManager.userItem?.grants = item.grants },
                { view.showToast(R.string.server_connect_fail_msg) })
            .addTo(disposable)
    }

    override fun setThumbnail(bitmap: Bitmap?) {
        storySendItem.bgImage = bitmap
    }

    /**
     * Returns the first setting with this slot type, or null if there is none or the settings
     * haven't loaded yet.
     */
    override fun getBroadcastSetting(slotType: Int): BroadcastSetting? {
        for (setting in broadcastSettings)
            if (setting.slotType == slotType) {
                return setting
            }
        return null
    }

    /**
     * True if any loaded setting belongs to the given live id.
     */
    override fun isBroadcastSettingCheck(liveId: Int): Boolean {
        for (setting in broadcastSettings) if (setting.liveId == liveId) return true

        return false
    }


    /**
     * Refreshes the login first. Only after it succeeds does it check permissions and possibly run
     * createLive, so the callback never runs with stale credentials.
     */
    override fun checkCreateLive(activity: FragmentActivity, createLive: () -> Unit) {
        if (activityBusy) return

        activityBusy = true
        view.showLoading(true)
        authManager.checkAndRefresh(commonSettings.timeOffsetWithMargin)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally {
                // Runs on success, error or dispose, so the spinner and the busy flag are always
                // cleared.
                view.showLoading(false)
                activityBusy = false
            }
            .subscribe(
                { checkUserAuthority(activity, createLive) },
                { t ->
                    if (t.code() == 500) {
                        view.showToast(R.string.server_connect_fail_msg)
                    } else {
                        LoginNavigator.startLogin(activity)
                    }
                })
            .addTo(disposable)
    }

    /**
     * The checks run in this order: live permission, country, age, birth date, then agreement.
     * Users outside Korea skip all checks after the first. With no user item loaded, nothing
     * happens.
     */
    private fun checkUserAuthority(activity: Activity, createLive: () -> Unit) {
        if (!LiveCertification.getInstance().isLiveEnabled()) {
            showCertificationDialog(activity)
            return
        }
        if (!local.isKorea) {
            createLive()
            return
        }
        val userItem = authManager.userItem ?: return
        // Users under 14 may create only when the legal-representative flag is set. Otherwise the
        // check is logged and the parent-agreement flow is offered.
        if (isUnderAge(userItem.dateOfBirth, 14)) {
            if (userItem.agreement?.legalRepresentativeInfoCol == true) {
                createLive()
            } else {
                logLiveAuth(userItem.agreement)
                showConfirmDialog(
                    activity,
                    activity.getString(R.string.login_profile_under_14_user),
                    activity.getString(R.string.login_profile_under_14_parent_auth_deactive),
                    { UserCertification.startParentAgreement(activity) },
                    { }
                )
            }
        } else if (userItem.dateOfBirth == null) {
            logLiveAuth(userItem.agreement)
            val title = activity.getString(R.string.notification_title)
            val message = activity.getString(R.string.login_profile_required_birthday_guide)
            ConfirmDialog(activity, title, message).apply {
                setCancelable(false)
                setOnPositiveClick {
                    dismiss()
                    // The profile editor is started for a result with request code 1239, which the
                    // calling activity has to handle.
                    activity.startActivityForResult(createIntent(activity, ProfileEditActivity::class.java), 1239)
                    activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
                }
                setOnNegativeClick {
                    // Declining signs the user out and closes the screen, so a user without a
                    // birth date cannot stay here.
                    dismiss()
                    authManager.signOut()
                    this@AddLiveViewPresenter.view.finish()
                }
                show()
            }
        } else {
            // The agreement update is started without waiting for it, so createLive runs whether
            // or not that update succeeds.
            checkAgreement()
            createLive()
        }
    }

    /**
     * Logs the inflow event when the dialog is built. Cancelling logs a second event, and
     * confirming starts adult certification.
     */
    private fun showCertificationDialog(activity: Activity) {
        AnalyticsManager.trackGaEvent("Self-Authentication", "Inflow Live Auth", "TRUE")
        val title = activity.getString(R.string.common_authenticate)
        val message = activity.getString(R.string.popup_live_no_permission_q)
        val subMessage = SupportUtils.getString(R.string.popup_live_no_permission_q2)
        ConfirmDialog2(activity, title, message, subMessage).apply {
            setOnConfirmClick {
                UserCertification.certifyAdult(activity)
                dismiss()
            }
            setOnCancelListener {
                AnalyticsManager.trackGaEvent("Self-Authentication", "Canceled Live Auth", "TRUE")
            }
            show()
        }
    }

    /**
     * Shows a dialog that can't be dismissed by touching outside it. Both callbacks close the
     * dialog before running their action.
     */
    private fun showConfirmDialog(
        activity: Activity,
        title: String,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        MessageDialog2(activity, title, message, true).apply {
            setCanceledOnTouchOutside(false)
            setConfirmAction {
                dismiss()
                onConfirm()
            }
            setOnCancelListener {
                dismiss()
                onCancel()
            }
            show()
        }
    }

    /**
     * An update is sent when there is no agreement or when overFourteenCol is exactly false. A
     * null overFourteenCol does not trigger it.
     */
    private fun checkAgreement() {
        val agreement = authManager.userItem?.agreement
        if (agreement != null) {
            if (agreement.overFourteenCol == false) {
                updateAgreement()
            }
        } else {
            updateAgreement()
        }
    }

    /**
     * The result is ignored and failures are only logged, so a failed update never blocks the
     * create flow.
     */
    private fun updateAgreement() {
        updateMarketingTools.updateMarketingSetting(3, true)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { },
                { t ->
                    Log.e("[SPOON_SERVER]", "[AddLiveViewPresenter] [updateAgreement] Error occurred : ${t.toLogMessage()}", t)
                })
            .addTo(disposable)
    }

    /**
     * Records whether an agreement exists and the under-14, over-14 and legal-representative
     * flags. Each is sent as the string "true" or "false", and a missing agreement reports both
     * flags as "false".
     */
    private fun logLiveAuth(agreement: ServiceAgreement?) {
        val builder = LogParamsBuilder().putString("is_agreement", if (agreement != null) "true" else "false")
        val userItem = authManager.userItem
        sLogTracker.logEvent(
            LogEvent.LIVE_AUTH,
            builder
                .putString("is_under_14", if (isUnderAge(userItem?.dateOfBirth, 14)) "true" else "false")
                .putString("is_over_14_col", if (agreement?.overFourteenCol == true) "true" else "false")
                .putString(
                    "is_legal_representative_col",
                    if (agreement?.legalRepresentativeInfoCol == true) "true" else "false"
                )
        )
    }

    /**
     * Fetches the user's subscriptions and the effects between the user and each listed manager
     * together. The listener runs only when a subscription exists and the check passes, or when
     * the mismatch warning was already shown.
     */
    override fun checkFixedManagers(listener: () -> Unit) {
        view.showLoading(true)
        val subscriptions = storeApi.getSubscribedList(false).toItems()
        // Sends the manager ids as a comma-separated list. For example, managers 7 and 9 give
        // "7,9".
        val passiveEffects = storeApi.getEffectBetweenUsersList(
            authManager.userId,
            applicant = managers.joinToString(",") { it.id.toString() }
        )
        Singles.zip(subscriptions, passiveEffects)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { pair ->
                    if (pair.first.isEmpty()) {
                        // With no subscription at all, the manager check is skipped and the
                        // listener is not called.
                        view.showSubscriptionRequired()
                        view.showLoading(false)
                    } else {
                        // count the managers that are still registered applicants
                        var matched = 0
                        // Counts one match for each returned effect whose applicant is a listed
                        // manager. For example, with managers 7 and 9 and effects only for 7,
                        // matched is 1, which differs from 2, so the warning is shown.
                        for (between in pair.second) {
                            for (author in managers) {
                                if (author.id == between.applicantId) matched++
                            }
                        }
                        if (matched != managers.size && !adultWarningShown) {
                            adultWarningShown = true
                            view.showManagerMismatch()
                        } else {
                            listener()
                        }
                        view.showLoading(false)
                    }
                },
                { t ->
                    if (t.code() == 404) {
                        // A 404 response is treated as having no subscription. Every error hides
                        // the loading indicator without calling the listener.
                        view.showSubscriptionRequired()
                    }
                    view.showLoading(false)
                })
            .addTo(disposable)
    }

    /**
     * Does nothing in create mode or while another request is in flight. Without a new background
     * it sends only the update; with one, it gets an upload target, uploads the image, then sends
     * the update with the image key.
     */
    override fun requestBroadcastEdit() {
        val liveId = liveItem?.id
        if (sending || liveId == null) return

        sending = true
        val bgImage = storySendItem.bgImage
        val isSave = savedLive

        // request edit broadcast info
        val editFlow = if (bgImage == null) {
            createEditLiveRequest(liveId, storySendItem, isSave = isSave)
        } else spoonApi.getContentsUrl("live").toItem()
            .flatMap { urlItems ->
                urlItems.image?.let { image ->
                    // upload to S3
                    s3Uploader
                        .upload(image, bgImage)
                        // request broadcast update
                        .andThen(createEditLiveRequest(liveId, storySendItem, isSave, image.key))
                }
            }

        editFlow.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                {
                    if (storySendItem.bgImage != null) {
                        // Increases the stored background-change count by one, for example from 2
                        // to 3, which lowers getRemainBonus by one.
                        saveBgChangeCount(prefs.getInt(LivePresenter.BG_CHANGE_COUNT.key, 0) + 1)
                        AnalyticsManager.logEvent(
                            "change_background_image",
                            mapOf(
                                "contents" to if (it.isLiveCall) "live_call" else "live",
                                "recording_id" to it.id.toString(),
                                "author_id" to it.userId.toString()
                            ),
                            AnalyticsProvider.AMPLITUDE
                        )
                    }
                    // The screen gets the updated LiveItem returned by the server, not the form.
                    view.onLiveSaved(it)
                    sending = false
                },
                { t ->
                    Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][AddLiveViewPresenter] sendEditLive - failed: ${t.toLogMessage()}", t)
                    view.onEditLiveFailed(t.code())
                    sending = false
                }
            ).apply {
                disposable.add(this)
            }
    }


    /**
     * Hides the loading indicator before the sending guard, so a repeated tap still hides it. The
     * flow matches the edit flow, with each upload step logging its own failure.
     */
    override fun requestBroadcastCreate(slotType: Int) {
        view.showLoading(false)
        if (sending) return

        sending = true
        val bgImage = storySendItem.bgImage
        val createFlow = if (bgImage == null) {
            createLiveRequest(storySendItem)
        } else {
            spoonApi.getContentsUrl("live").toItem()
                .doOnError { t ->
                    sLogTracker.logFailure(
                        LogEvent.LIVE_CREATE,
                        "failed",
                        t,
                        "getContentsUrl - failed"
                    )
                }
                .flatMap { urlItems ->
                    urlItems.image?.let { image ->
                        s3Uploader.upload(image, bgImage)
                            .doOnError { t ->
                                sLogTracker.logFailure(
                                    LogEvent.LIVE_CREATE,
                                    "failed",
                                    t,
                                    "getContentsUrl - failed"
                                )
                            }
                            .andThen(createLiveRequest(storySendItem, image.key))
                    }
                }
        }

        createFlow.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { liveLive: LiveItem ->
                    "[spoon][AddLiveViewPresenter] sendCreateLive - success : ${liveLive.sv}"
                    // Stores the slot's setting together with the new broadcast. When slotType is
                    // 0, saveBroadcastSetting returns without saving.
                    saveBroadcastSetting(slotType, liveLive)
                    view.onLiveSaved(liveLive)
                    val isAdult: String = if (liveLive.isFanLive()) "Fan Live" else "Live"
                    val params = LogParamsBuilder()
                        .putString("live_id", "" + liveLive.id)
                        .putString("sv", liveLive.sv)
                        .putString("title", liveLive.title)
                        .putString("stream_name", liveLive.streamName)
                        .putString("engine_name", liveLive.engineName)
                        .putBoolean("is_save", liveLive.isSave)
                        .putString("type", isAdult)
                        .putInt("status_code", 200)
                    sLogTracker.logEvent(LogEvent.LIVE_CREATE, params)
                    sending = false
                },
                { t: Throwable ->
                    Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][AddLiveViewPresenter] sendCreateLive - failed: ${t.toLogMessage()}", t)
                    sLogTracker.logFailure(LogEvent.LIVE_CREATE, "failed", t)
                    // The setting is still saved after a failure, without a LiveItem, so the
                    // entered form is kept for that slot.
                    saveBroadcastSetting(slotType)
                    view.onCreateLiveFailed(t.code())
                    sending = false
                })
            .addTo(disposable)
    }


    /**
     * Sends one analytics label per request. The adult flag takes priority over type 1, and every
     * other case is logged as an open live.
     */
    private fun createLiveRequest(sendItem: StorySendItem, imgKey: String? = null): Single<LiveItem> {
        if (sendItem.isAdult) {
            AnalyticsManager.trackGaEvent(
                "Create",
                "Create Live",
                "Adult Live",
            )
        } else if (sendItem.type == 1) { // 1: fan live
            AnalyticsManager.trackGaEvent(
                "Create",
                "Create Live",
                "Fan Live",
            )
        } else {
            AnalyticsManager.trackGaEvent(
                "Create",
                "Create Live",
                "Open Live",
            )
        }

        // Live recordings per user
        AnalyticsManager.trackUserProperty("Live Recordings Count" to 1)

        // Builds the create request from the form and device details. Type 1 never asks for
        // saving, and adult broadcasts never save either. Otherwise is_save follows savedLive.
        val reqMakeLive = ReqMakeLiveWithSori(
            title = sendItem.title,
            welcome_message = sendItem.greeting,
            tags = sendItem.tags,
            categories = sendItem.categories,
            is_save = if (sendItem.type == 1) false else !sendItem.isAdult && savedLive
            , img_key = imgKey
            , is_adult = sendItem.isAdult
            , type = sendItem.type
            , invite_member_ids = sendItem.member,
            os_type = "android",
            model_name = Build.MODEL,
            build_no = AppInfo.buildNumber,
            device_unique_id = getUniqueKey(),
            carrier = getCarrierName(),
            engine = Engine(sendItem.getEngine())
            , is_live_call = if (sendItem.isSing) sendItem.isSing else
                sendItem.isLiveCall ?: false,
            donation = sendItem.donation,
            spoonAimList = sendItem.spoonAimList
        )

        "[spoon][AddLiveViewPresenter] certificationLive - makeLive: $reqMakeLive"

        // The returned Single only sends the request when something subscribes to it. The
        // analytics calls above have already run by then.
        return createLive(reqMakeLive)
    }

    /**
     * A null item is ignored, so the current form stays as it is.
     */
    override fun setStorySendItem(item: StorySendItem?) {
        if (item != null) {
            storySendItem = item
            view.setBackgroundImage(item.bgImage)
        }
    }

    override val iniSendItem: StorySendItem
        get() = storySendItem

    /**
     * Replaces the tag list with the parsed string, then shows the result on the screen.
     */
    override fun setTag(item: String?) {
        storySendItem.tags = ToastUtil.parseTags(item)
        view.showTags(storySendItem.tags)
    }


    override val isEdit: Boolean
        get() = liveItem != null


    /**
     * Picks the background before creating. An image already in the form wins. Otherwise the saved
     * slot's image is downloaded, and with no setting for the slot, the broadcast is created
     * without an image.
     */
    override fun requestBroadcastSetting(slotType: Int) {
        view.showLoading(true)

        iniSendItem.bgImage?.let {
            requestBroadcastCreate(slotType)
        } ?: run {
            getBroadcastSetting(slotType)?.let { setting ->
                Single.create<Bitmap?> { emitter ->
                    // load an image from the url
                    try {
                        // The download runs on the network scheduler, and use closes the stream
                        // even when decoding throws.
                        val stream: InputStream = URL(setting.imageUrl).openStream()
                        emitter.onSuccess(stream.use { BitmapFactory.decodeStream(it) })
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }
                    .subscribeOn(rxSchedulers.network())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { bitmap ->
                            setThumbnail(bitmap)
                            // Runs after setThumbnail, so requestBroadcastCreate sees the
                            // downloaded image and uploads it.
                            requestBroadcastCreate(slotType)
                        },
                        { t ->
                            requestBroadcastCreate(slotType)
                            // A failed download does not stop creation. The broadcast is created
                            // without the image and the URL is logged.
                            sLogTracker.logFailure(LogEvent.LIVE_CREATE, "failed", t, "imageUrl: ${setting.imageUrl}")
                            Log.e("[SPOON_LIVE]", "[spoon] url to bitmap failed: ${t.toLogMessage()}", t)
                        })
                    .addTo(disposable)
            } ?: requestBroadcastCreate(slotType)
        }
    }


    /**
     * Slot 0 is never stored. For any other slot, the current form and the optional created
     * LiveItem are stored under the user's id.
     */
    private fun saveBroadcastSetting(slotType: Int, liveItem: LiveItem? = null) {
        if (slotType == 0) return

        val setting = BroadcastSetting.createFromSendItem(
            authManager.userId, slotType, storySendItem, liveItem
        )
        // The insert runs on the io scheduler with no switch back to the UI thread, because its
        // callbacks only log.
        disposable.add(broadcastSettingDao
            .insert(setting)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { },
                { t: Throwable ->
                    Log.e(
                        "[SPOON_LIVE_BROADCAST]",
                        "[spoon][AddLiveViewPresenter] saveBroadcastSetting - failed: ${t.toLogMessage()}",
                        t
                    )
                })
        )
    }


    override fun setCategories(categories: List<String>) {
        // Copies the list so later changes to the caller's list don't change the form.
        storySendItem.categories = categories.toMutableList()
    }


}
