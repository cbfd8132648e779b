/*
 * Keeps the followed-user alarm list for the settings screen, loads it from the server in pages,
 * and sends live-push and per-user level changes back. A refresh clears the list and fetches the
 * first page along with its cursor. Load-more appends further pages while the stored cursor is
 * non-blank. Both share one loading flag, so they never run at the same time. Each change to the
 * list reaches the view as a fresh copy, and all subscriptions go into the injected composite that
 * unsubscribe disposes.
 */
package co.elvovik.settings.alarm.following

import android.util.Log
import co.elvovik.core.model.http.RespPushUserItem
import co.elvovik.settings.SettingsPrefs
import app.api.ServerConfig2
import app.error.mapping.toLogMessage
import app.util.unwrapListWithCursor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import api.SpoonApi
import app.push.NotificationLevel
import rx.RxSchedulers

class FollowingAlarmPresenterImpl(
    private val view: FollowingAlarmView,
    private val spoonSettings: SettingsPrefs,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : FollowingAlarmPresenter {

    /**
     * Set when a refresh or load-more subscribes and cleared in doFinally, whether the request
     * succeeds or fails.
     */
    private var loading = false
    /**
     * Starts blank, so load-more does nothing until a refresh stores a cursor. A blank cursor from
     * the server ends paging.
     */
    private var nextCursor = ""
    private val followings = mutableListOf<RespPushUserItem>()

    /**
     * Fetched through getMedia on each access rather than stored.
     */
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    /**
     * Flips the stored flag rather than reading the switch, then sends on or off for the flipped
     * value. A failed request is only logged.
     */
    override fun toggleLivePush() {
        val value = !spoonSettings.getBoolean2(
            "key_push_live_noti",
            true
        )
        spoonSettings.setBoolean("key_push_live_noti", value)
        spoonApiService.updatePushSwitch(MEDIA_CODE, if (value) SWITCH_ON else SWITCH_OFF)
            .subscribeOn(rxSchedulers.io())
            .subscribe(::onToggleDone) { logUpdateSettingFailure(it) }
            .addTo(disposable)
    }

    override fun getPushUsersMore() {
        if (loading || nextCursor.isBlank()) {
            return
        }
        spoonApiService.getPushUsersNext(nextCursor)
            .unwrapListWithCursor()
            .doOnSubscribe(::onLoadMoreStarted)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::onLoadMoreFinished)
            .subscribe(::onLoadMoreSuccess, ::onLoadMoreError)
            .addTo(disposable)
    }

    override fun refresh() {
        if (loading) {
            return
        }
        // Cleared before the request, so the first page replaces the old list instead of extending
        // it.
        followings.clear()
        view.showLoading()
        spoonApiService.getPush(MEDIA_CODE)
            .unwrapListWithCursor()
            .doOnSubscribe(::onRefreshStarted)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::onRefreshFinished)
            .subscribe(::onRefreshSuccess, ::onRefreshError)
            .addTo(disposable)
    }

    override fun updatePushLevel(following: RespPushUserItem, level: Int) {
        // level is a position in values(), which is the same order the activity's dialog lists. A
        // value of -1, or any index past the last entry, is ignored.
        val levels = NotificationLevel.values()
        if (level !in 0..levels.lastIndex) {
            return
        }
        val pushLevel = levels[level]
        val targetIndex = followings.indexOfFirst { it.id == following.id }
        // The list is changed and shown before the server call. A user who is no longer in the
        // list is skipped entirely, and no request is sent.
        if (targetIndex != -1) {
            followings[targetIndex] = RespPushUserItem(
                following.id,
                following.nickname,
                following.profileUrl,
                pushLevel.pushLevel,
                following.isActive
            )
            view.showFollowings(followings.toList())
            spoonApiService.updatePushLevel(MEDIA_CODE, following.id, pushLevel.pushLevel)
                .subscribeOn(rxSchedulers.io())
                .subscribe(::onLevelUpdateDone) { logUpdatePushFailure(it) }
                .addTo(disposable)
        }
    }

    override fun unsubscribe() {
        disposable.dispose()
    }

    private fun onRefreshStarted(disposable: Disposable) {
        loading = true
    }

    private fun onRefreshFinished() {
        loading = false
        view.hideLoading()
    }

    /**
     * Empty state here follows this page alone. Because refresh cleared the list, that page is the
     * whole list.
     */
    private fun onRefreshSuccess(result: Pair<List<RespPushUserItem>, String>) {
        val (list, nextCursor) = result
        this.nextCursor = nextCursor
        followings += list
        view.showFollowings(followings.toList())
        view.showEmpty(list.isEmpty())
    }

    private fun onRefreshError(error: Throwable) {
        Log.e(
            SPOON_SERVER,
            "[spoon] getPushUsers - failed: ${error.toLogMessage()}",
            error
        )
        view.showEmpty(true)
    }

    private fun onLoadMoreStarted(disposable: Disposable) {
        loading = true
    }

    private fun onLoadMoreFinished() {
        loading = false
    }

    /**
     * Unlike refresh, empty state here follows the whole list, so an empty later page keeps the
     * existing rows visible.
     */
    private fun onLoadMoreSuccess(result: Pair<List<RespPushUserItem>, String>) {
        val (list, nextCursor) = result
        this.nextCursor = nextCursor
        followings += list
        view.showFollowings(followings.toList())
        view.showEmpty(followings.isEmpty())
    }

    /**
     * Rows already loaded stay in place, and the empty view shows only if none were loaded.
     */
    private fun onLoadMoreError(error: Throwable) {
        Log.e(
            SPOON_SERVER,
            "[spoon] getPushUsersMore - failed: ${error.toLogMessage()}",
            error
        )
        view.showEmpty(followings.isEmpty())
    }

    private fun onToggleDone() {
    }

    private fun onLevelUpdateDone() {
    }

    private fun logUpdateSettingFailure(error: Throwable) {
        Log.e(
            SPOON_SERVER,
            "[spoon] updateSetting - failed: ${error.toLogMessage()}",
            error
        )
    }

    private fun logUpdatePushFailure(error: Throwable) {
        Log.e(
            SPOON_SERVER,
            "[spoon] updateUsersPush - failed: ${error.toLogMessage()}",
            error
        )
    }

    companion object {
        private const val SPOON_SERVER = "[SPOON_SERVER]"
        private const val MEDIA_CODE = "bj"
        private const val SWITCH_ON = "on"
        private const val SWITCH_OFF = "off"
    }
}
