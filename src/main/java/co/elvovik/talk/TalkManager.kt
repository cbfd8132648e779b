/*
 * Holds app-wide talk state in one lazily created instance and opens single-talk screens. The last
 * chosen colour index and the tooltip flag live in the default SharedPreferences. Removing an item
 * walks every TalkTab. To open a talk by id, loadTalkDetail fetches it on the io scheduler and
 * passes the result to startTalkSingleActivity on the ui scheduler. Both methods give up at once
 * when the activity is already destroyed.
 */
package co.elvovik.talk

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import app.api.ServerConfig2
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.domain.models.TalkItem
import app.error.mapping.code
import app.error.mapping.toLogMessage
import preference.PreferenceHelper
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import app.talk2.TalkTab
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import app.util.unwrapResponse

class TalkManager private constructor() {

    var location: String? = null

    /**
     * Lazy, so preferences are first read on first use, and through the application context rather
     * than an activity.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceHelper.getDefault(SpoonApplication.appContext)
    }

    val latestSelectColor: Int
        get() {
            // Falls back to 0 when nothing has been saved, so the first index is used until
            // setLatestSelectColor runs.
            return sharedPreferences.getInt("key_latest_select_color", 0)
        }

    val isTooltipShown: Boolean
        get() {
            return sharedPreferences.getBoolean("key_talk_tooltop_status", false)
        }

    fun setLatestSelectColor(index: Int) {
        // apply() updates the in-memory preferences at once, so the getters see the new value
        // before the disk write ends.
        sharedPreferences.edit().putInt("key_latest_select_color", index).apply()
    }

    fun setTooltipShown(isShown: Boolean) {
        sharedPreferences.edit().putBoolean("key_talk_tooltop_status", isShown).apply()
    }

    fun removeFromAllStores(item: TalkItem) {
        // Visits every tab, so the item leaves each tab's store and not only the visible one.
        for (tab in TalkTab.values()) {
            tab.removeItem(item)
        }
    }

    companion object {
        /**
         * kotlin.lazy is synchronized by default, so threads that race on first access still share
         * one TalkManager.
         */
        private val instance = lazy { TalkManager() }
        private val talkRepository: RxSchedulers by lazy { DefaultRxSchedulers() }
        private val appServiceValue: ServerConfig2 by lazy { SpoonApplication.getConfigLazy() }

        fun getTalkManager(): TalkManager {
            return instance.value
        }

        /**
         * The destroyed check here only covers the start; the success path checks again in
         * startTalkSingleActivity because the activity may be destroyed while the request runs.
         */
        fun loadTalkDetail(activity: Activity?, bid: Int, openComments: Boolean = false) {
            if (SupportUtils.isActivityDestroyed(activity)) {
                return
            }
            // The request runs on talkRepository.io(), and results are delivered on ui() so that
            // the activity can be started from the callback.
            appServiceValue.media.getTalk(bid).unwrapResponse().subscribeOn(talkRepository.io())
                .observeOn(talkRepository.ui()).subscribe({
                    startTalkSingleActivity(activity, it, openComments)
                }, {
                    Log.e("[APP_TALK]", "[app][TalkMgr] startDetailTalk - failed: ${it.toLogMessage()}")
                    // Only a 404 shows the deleted-content toast; every other failure is only
                    // logged.
                    if (it.code() == 404) ToastUtil.showToast(R.string.result_contents_deleted)
                })
        }

        fun startTalkSingleActivity(
            activity: Activity?,
            talkItem: TalkItem,
            openComments: Boolean = false
        ) {
            if (SupportUtils.isActivityDestroyed(activity)) {
                return
            }
            // Builds an intent for TalkSingleActivity carrying the item and the comments flag
            // under their string keys.
            activity?.startActivity(
                activity.createIntent(
                    TalkSingleActivity::class.java,
                    "spoon_talk_item" to talkItem,
                    "is_open_talk_comment" to openComments,
                )
            )
        }
    }
}
