package co.elvovik.home.noti

import android.app.Activity
import co.elvovik.core.model.notice.NoticeItem

/**
 * View interface for interacting with [NoticePresenter]
 */
interface NoticeView2 {

    fun setLoading(shouldShow: Boolean)

    fun showRewardComplete()

    fun showLoginRequired()

    fun initView()

    /**
     * The list may be empty.
     */
    fun showNotices(notices: List<NoticeItem>)

    fun scrollToNext()

    /**
     * titleRes defaults to null. The query entries are passed as a map apart from the url.
     */
    fun onShowWebView(activityClazz: Class<out Activity>, titleRes: Int? = null, url: String, query: Map<String, String>)

    fun showCastGuide()

    fun empty()
}
