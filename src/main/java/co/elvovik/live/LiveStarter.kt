/*
 * Opens a live broadcast for a listener. There are two entry points, one taking an item and one
 * taking an id. Each checks its guards, may connect chat, loads the live through ListenLiveUseCase
 * on the IO scheduler and gets the result on the main thread. Results go to startLiveIfAllowed or
 * to error handling. Starting uses a two-second debounce and blocks the user's own broadcast. It
 * then either launches LiveActivity under a 500 ms guard or sends the user to adult certification.
 * The singleton's flags, timestamps and pending subscriptions are shared by every caller, and it
 * also keeps the preferences for the last public live and the listen start time.
 */
package co.elvovik.live

import account.manager.AuthManager
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.db.SpoonDatabase
import co.elvovik.domain.models.LiveItem
import co.elvovik.login.LoginManager
import co.elvovik.player.PlayServiceBinder
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.user.UserCertification
import coroutine.CoroutineLauncher
import coroutine.CoroutineLauncherImpl
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog4
import app.dialog.MessageDialog2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import logging.LogParamsBuilder
import logging.logParamsOf
import app.error.mapping.code
import permission.PermissionUtils
import app.live.subscribe.LivePresenter
import app.repository.LiveRepositoryImpl
import live.ListenLiveUseCase
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.scheduleAction as runDelayed
import app.util.secondsSince
import toast.showToast
import toast.showToastText

/**
 * Coroutine launching is delegated to one CoroutineLauncherImpl instance created with the object.
 */
object LiveStarter : CoroutineLauncher by CoroutineLauncherImpl() {
    /**
     * The current user id is appended to this key, so each user has a separate entry. For example,
     * user 42 reads "encrypted_key_latest_public_live42".
     */
    private const val PREF_KEY_LATEST_PUBLIC_LIVE = "encrypted_key_latest_public_live"
    /**
     * Stores a single string "id,nanoTime", written by saveListenStartTime and parsed by
     * getListenStartTime.
     */
    private const val PREF_KEY_START_LISTEN_TIME = "key_start_listen_time"

    /**
     * Unlike the lazy fields below, this is fetched as soon as the object is first touched.
     */
    private val liveDao = SpoonDatabase.Companion.getInstance().liveDao()
    private val userRepo: AuthManager by lazy { SpoonApplication.Companion.getAuthManager() }
    private val prefs: SettingsPrefs by lazy { SettingsPrefs.Companion.getInstance() }
    private val chatRepo: ChatManager by lazy { SpoonApplication.Companion.chatManager }
    private val settingsRepo: AppSettings by lazy { AppSettings.Companion.getInstanceLazy() }
    private val logger: AppLogTracker by lazy { SpoonApplication.Companion.logManager }
    private val liveGetter: ListenLiveUseCase by lazy {
        ListenLiveUseCase(
            userRepo,
            LiveRepositoryImpl(
                SpoonApplication.Companion.getConfigLazy(),
                prefs,
                Dispatchers.IO
            ),
            settingsRepo,
            chatRepo,
            liveDao
        )
    }
    private val ioScheduler = Schedulers.io()
    private val mainScheduler = AndroidSchedulers.mainThread()
    /**
     * Holds in-flight live loads so that reset can dispose them. Each subscription removes itself
     * with delete, which drops it without disposing, once it delivers a result or an error.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only changed through setLiveJoining and reset.
     */
    private var liveJoining = false
    /**
     * True for 500 ms after a launch; launchLiveActivity ignores calls while it is set.
     */
    private var liveStarting = false
    /**
     * When true, both subscribe entry points do nothing.
     */
    private var subscribeDisabled = false
    /**
     * elapsedRealtime of the last start that got past the own-broadcast check. The 0 reset value
     * lets the first start through.
     */
    private var lastStartTime = 0L
    private var lastLocation = ""

    private fun showCreateErrorDialog(activity: Activity) {
        val title = activity.getString(R.string.popup_creating_live_error)
        val message = activity.getString(R.string.server_connect_fail_msg)
        val dialog = MessageDialog2(activity, title, message)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setConfirmAction { dialog.dismiss() }
        dialog.show()
    }

    private fun startLiveIfAllowed(live: LiveItem, activity: Activity, flags: Int? = null, resumeLive: Boolean = false) {
        // Ignores repeated starts within two seconds.
        val now = SystemClock.elapsedRealtime()
        // Example: with the last start at 10000 ms and now at 11500 ms, the gap is 1500, which is
        // under 2000, so the call returns.
        if (now - lastStartTime < 2000) return

        val author = live.author
        // The user's own broadcast can't be joined as a listener. The method returns before
        // lastStartTime is updated, so this attempt does not start the debounce window.
        if (author != null && author.id == userRepo.getUserId()) {
            val title = activity.getString(R.string.result_live_contents_dj_blocked)
            val dialog = ConfirmDialog4(activity, "", title)
            dialog.hideExtras()
            dialog.show()
            return
        }

        lastStartTime = SystemClock.elapsedRealtime()

        // Users not allowed to watch this live go to the adult certification flow instead of the
        // activity.
        if (LoginManager.canWatchLive(live)) {
            launchLiveActivity(activity, live, resumeLive, flags)
        } else {
            UserCertification.certifyAdultAfterLive(activity, live)
        }
    }

    /**
     * Exposed as a static method so Java callers can use LiveStarter.subscribeToLive directly.
     */
    @JvmStatic
    fun subscribeToLive(activity: Activity?, item: LiveItem?) {
        if (!SupportUtils.isActivityFinishing(activity) && item != null && !subscribeDisabled) {
            // A saved latest public live for this user means they are on air. The attempt is
            // logged as failed, with author id -1 when the item has no author.
            if (hasLatestPublicLive()) {
                logger.logEvent(
                    LogEvent.LIVE_SUBSCRIBE,
                    LogParamsBuilder()
                        .putString("type", "failed")
                        .putInt("live_id", item.id)
                        .putInt("live_author_id", item.author?.id ?: -1)
                        .putString("state", "failed")
                        .putString("status_description", "already on air")
                )
                showToast(R.string.live_on_air)
                return
            }

            if (activity != null) {
                val service = PlayServiceBinder.getService()
                // When the play service already plays this live, loading is skipped and the
                // activity is reopened with the resume extra.
                val playing = service != null && service.playItem?.playItemId == item.id
                if (playing) {
                    launchLiveActivity(activity, item, true, null)
                    return
                }

                if (userRepo.isLoggedIn() && settingsRepo.isConnectWala) {
                    chatRepo.connectWala(userRepo.getUserId())
                }

                logger.logEvent(
                    LogEvent.LIVE_SUBSCRIBE,
                    logParamsOf(
                        "type" to "start",
                        "data" to "startLiveSubscribe - liveId: ${item.id}, liveTitle: ${item.title}"
                    )
                )

                // Declared lateinit so the callbacks can refer to their own Disposable and remove
                // it from the composite.
                lateinit var d: Disposable
                d = liveGetter.listenLiveItem(item)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe({ live ->
                        disposables.delete(d)
                        onLiveLoaded(activity, live)
                    }, { e ->
                        disposables.delete(d)
                        onLiveLoadError(activity, item, e)
                    })
                disposables.add(d)
            }
        }
    }

    fun subscribeToLiveById(activity: Activity?, liveId: Int, location: String? = null) {
        // The id -1 is treated as no live.
        if (activity != null && liveId != -1 && !subscribeDisabled) {
            if (hasLatestPublicLive()) {
                logger.logEvent(
                    LogEvent.LIVE_SUBSCRIBE,
                    LogParamsBuilder()
                        .putString("type", "failed")
                        .putInt("live_id", liveId)
                        .putString("state", "failed")
                        .putString("status_description", "already on air")
                )
                showToast(R.string.live_on_air)
                return
            }

            logger.logEvent(
                LogEvent.LIVE_SUBSCRIBE,
                logParamsOf(
                    "type" to "start",
                    "data" to "startLiveSubscribe - liveId: $liveId, location: $location"
                )
            )

            if (userRepo.isLoggedIn() && settingsRepo.isConnectWala) {
                chatRepo.connectWala(userRepo.getUserId())
            }

            val service = PlayServiceBinder.getService()
            val playing = service != null && service.playItem?.playItemId == liveId

            lateinit var d: Disposable
            // The second argument is true only when this live is not already playing in the
            // service.
            d = liveGetter.listenLive(liveId, !playing)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ live ->
                    disposables.delete(d)
                    onLiveForLocation(activity, location, playing, live)
                }, { e ->
                    disposables.delete(d)
                    onLiveLoadErrorForLocation(activity, e)
                })
            disposables.add(d)
        }
    }

    private fun onLiveLoaded(activity: Activity, live: LiveItem) {
        // Results that arrive after the activity started finishing are dropped.
        if (SupportUtils.isActivityFinishing(activity)) return
        startLiveIfAllowed(live, activity)
    }

    private fun onLiveLoadError(activity: Activity, item: LiveItem, e: Throwable) {
        if (SupportUtils.isActivityFinishing(activity)) return
        handleStartLiveError(e, activity, item)
    }

    private fun onLiveForLocation(activity: Activity, location: String?, resumePlayback: Boolean, live: LiveItem) {
        if (SupportUtils.isActivityFinishing(activity)) return

        // A "braze" origin only sets the isFromBraze flag. Any other location, null included, is
        // stored as mainTrackLocation.
        if (location == "braze") {
            live.isFromBraze = true
        } else {
            live.mainTrackLocation = location
        }

        startLiveIfAllowed(
            live,
            activity,
            flags = when {
                // Only these two profile and banner locations open the activity with NEW_TASK and
                // CLEAR_TOP.
                location == "dj_profile_live" -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                location == "dj_board_banner_live" -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                else -> null
            },
            resumeLive = resumePlayback
        )
    }

    private fun onLiveLoadErrorForLocation(activity: Activity, e: Throwable) {
        // Passes no live item, so error codes that match no branch are only logged.
        handleStartLiveError(e, activity, null)
    }

    private fun launchLiveActivity(activity: Activity, live: LiveItem, resumeLive: Boolean, flags: Int?) {
        // A second launch within 500 ms of the previous one is dropped.
        if (liveStarting) return

        val intent = Intent(activity, LiveActivity::class.java)
        flags?.let { intent.addFlags(it) }
        intent.putExtra("live_item", live)
        if (resumeLive) {
            intent.putExtra("resume_live", true)
        }
        // The result comes back to the calling activity's onActivityResult with request code 4256.
        activity.startActivityForResult(intent, 4256)
        logger.logEvent(
            LogEvent.LIVE_SUBSCRIBE,
            logParamsOf(
                "type" to "done",
                "data" to "startSubscribe - liveId: ${live.id}, liveTitle: ${live.title}"
            )
        )

        // Set after the launch and cleared by a delayed action 500 ms later.
        liveStarting = true
        runDelayed(500L) {
            liveStarting = false
        }
    }

    fun isLiveJoining(): Boolean = liveJoining

    /** Drops the pending loads and the join state, as when the cached data is cleared. */
    fun reset() {
        // clear disposes every pending load so its callbacks never run, and the composite can
        // still accept new loads.
        disposables.clear()
        liveJoining = false
        lastStartTime = 0L
        lastLocation = ""
    }

    fun setLiveJoining(value: Boolean) {
        liveJoining = value
    }

    fun saveLatestLive(live: LiveItem?) {
        prefs.saveLatestPublicLive(userRepo.getUserId(), live)
    }

    fun hasLatestPublicLive(): Boolean = prefs.contains2(PREF_KEY_LATEST_PUBLIC_LIVE + userRepo.getUserId())

    fun clearLiveState() {
        val userId = userRepo.getUserId()
        prefs.clearLatestPublicLive(userId)
        // Besides the per-user saved live, two player keys in LivePresenter's preferences are
        // removed, each in its own apply.
        LivePresenter.sharedPrefs.edit().remove(LivePresenter.playerLiveIdKey).apply()
        LivePresenter.sharedPrefs.edit().remove(LivePresenter.playerDefaultKey).apply()
    }

    fun saveListenStartTime(id: Int) {
        // Example value: "123,987654321". System.nanoTime is monotonic, not wall-clock time.
        prefs.putString2(PREF_KEY_START_LISTEN_TIME, id.toString() + "," + System.nanoTime())
    }

    /**
     * Despite the name, this only clears the stored start. It does so when secondsSince for the
     * stored time is greater than baseTimeOffset/1000. For example, an offset of 60000 gives 60,
     * so an elapsed 75 clears the entry.
     */
    fun resumeListenIfExpired() {
        val pair = getListenStartTime()
        if (pair != null) {
            val expiryTime = pair.second
            val baseTime = settingsRepo.baseTimeOffset / 1000
            val elapsed = secondsSince(expiryTime)
            if (elapsed > baseTime) {
                clearListenStartTime()
            }
        }
    }

    fun clearListenStartTime() {
        prefs.remove2(PREF_KEY_START_LISTEN_TIME)
    }

    fun getLastLocation(): String = lastLocation

    fun setLastLocation(location: String) {
        lastLocation = location
    }

    fun stopPlayback() {
        val service = PlayServiceBinder.getService()
        service?.checkLiveFinish()
    }

    fun requestRecordPermission(activity: Activity) {
        // If the user denied the permission before, a dialog explains why first. Otherwise the
        // system prompt is shown directly. Both paths use request code 4259.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO")) {
            val appName = activity.getString(R.string.request_permission_record_title)
            val message = activity.getString(R.string.request_permission_record_commnet, appName)
            val dialog = ConfirmDialog(activity, "android.permission.RECORD_AUDIO", message)
            dialog.setOnConfirm {
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 4259)
                dialog.dismiss()
            }
            dialog.show()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 4259)
        }
    }

    // Returns true when recording can't go on: the activity is gone or the permission is still missing.
    fun needsRecordPermission(activity: Activity): Boolean {
        // A finishing activity returns true without requesting the permission.
        if (SupportUtils.isActivityFinishing(activity)) {
            return true
        }
        return if (!PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
            requestRecordPermission(activity)
            true
        } else {
            false
        }
    }

    /**
     * A missing user item counts as not on air.
     */
    fun isAlreadyInLive(): Boolean = chatRepo.isChatConnected() || userRepo.getUserItem()?.isOnAir == true

    fun getListenStartTime(): Pair<Int, Long>? {
        // The empty default splits into one part and gives null. A malformed number makes toInt or
        // toLong throw, and parts after the second are ignored.
        val value = prefs.getString2(PREF_KEY_START_LISTEN_TIME, "")
        val parts = value.split(',')
        return if (parts.size > 1) {
            Pair(parts[0].toInt(), parts[1].toLong())
        } else {
            null
        }
    }

    private fun handleStartLiveError(e: Throwable, activity: Activity, live: LiveItem?) {
        // Every failure is logged with the activity's short class name before the code is mapped
        // to a dialog, the login screen or a toast.
        logger.logFailure(LogEvent.LIVE_SUBSCRIBE, "failed", e, "handleStartLiveError - activity: ${activity.getComponentName().shortClassName}")
        when (e.code()) {
            500 -> showCreateErrorDialog(activity)
            401 -> LoginManager.openLoginActivityForResult(activity)
            30004 -> showToast(R.string.live_network_30004)
            30005 -> showToast(R.string.live_network_30005)
            30006 -> showToast(R.string.live_network_30006)
            30008 -> showToast(R.string.result_live_contents_deleted)
            30012 -> showToast(R.string.live_network_30012)
            30021 -> showToast(R.string.result_live_contents_already_joined)
            1001 -> showToast(R.string.result_contents_deleted)
            90003 -> {
                // This code takes the text from the application context and shows it with
                // showToastText, while code 403 shows the same string resource through showToast.
                val message = SpoonApplication.Companion.getAppContext().getString(R.string.live_popup_walkout)
                showToastText(activity, message)
            }
            403 -> showToast(R.string.live_popup_walkout)
            404 -> showToast(R.string.result_contents_deleted)
            else -> if (live != null) {
                startLiveIfAllowed(live, activity)
            }
        }
    }
}
