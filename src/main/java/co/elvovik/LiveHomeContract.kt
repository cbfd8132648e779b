/*
 * Lists the calls that can be made on a home screen view: showing and hiding loading, empty, retry
 * and error states, selecting tabs and scroll positions, opening profiles, broadcasts, casts, web
 * views and login, and showing notices, badges and dialogs. Every member is abstract, so the
 * interface holds no state and fixes no call order; each implementer decides what a call does.
 */
package co.elvovik

import android.app.Activity
import androidx.annotation.IdRes
import co.elvovik.cast.model.CastKeyword
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.create.ContentTab
import home.tabs.model.LiveMainGroup
import co.elvovik.live.model.Keyword
import co.elvovik.login.ActionType
import co.elvovik.ui.cast.CastListType as CastCategory
import co.elvovik.user.Profile
import app.local.Region

interface LiveHomeContract {

    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showErrorCode(code : Int)
    fun removeTab(tabId : Int)
    fun updateTab(tabId : Int)
    fun setTabName(name : String)
    /**
     * Takes ready-made strings; the overload further down takes two Ints instead, so a call with
     * two Int arguments resolves to that one.
     */
    fun showAlert(title : String, message : String)
    fun showDialog(title: Int, content: Int, alertMessage: String)
    fun openProfile(targetUserId: Int)
    fun selectFilterTab(tabId: Int)
    fun selectContentTab(tab: ContentTab)
    fun notifyScrollToPosition(position: Int, offset: Int)
    fun scrollToPosition(position: Int)
    fun scrollToTop()
    fun setActive(active: Boolean)
    fun showProgressBar(show: Boolean)

    fun hideKeyboard()
    fun setBannerRegion(region: Region)
    fun openDrawer()
    fun closeDrawer()
    fun finishScreen()
    fun openBroadcast()
    fun openSearch()
    fun openNotice()
    fun onLoginSuccess()
    fun showLiveDetail(liveDetailView: LiveMainGroup)
    /**
     * startWithAction defaults to null, so a call with only the live id leaves it unset.
     */
    fun startLiveSubscribe(liveId: Int, startWithAction: String? = null)
    fun showLiveItem(liveItem: LiveItem)
    fun showLiveCheck(liveItem: LiveItem, liveCheck: LiveCheck, isFloating: Boolean)
    fun showServiceAgreement(specific: ServiceAgreement)
    /**
     * The vararg lets a caller pass zero or more strings after the resource; with none, args is an
     * empty array.
     */
    fun showToast(stringRes: Int, vararg args: String)
    fun showMessage(messageRes: Int)
    /**
     * The deeplink is an optional pair of strings that defaults to null.
     */
    fun searchByDeeplink(deeplink: Pair<String, String>? = null)
    fun finishActivity()
    fun searchKeyword(keyword: Keyword)
    fun showTitle(title: String)
    fun showBadge(cnt: Int)
    fun showNotices(notices: List<NoticeItem>)
    fun showEmptyView()
    fun hideEmptyView()
    fun showNetworkError()
    fun refresh()
    fun setRefreshing(isRefreshing: Boolean)
    fun notifyGridScroll(position: Int)
    fun setSelectedNav(position: Int)
    fun showCastItem(item: CastKeyword?)
    fun showProfile(profile: Profile)
    /**
     * Accepts the Class object of any Activity subclass, as obtained with ::class.java.
     */
    fun openActivity(cls: Class<out Activity?>)
    /**
     * titleRes defaults to null but sits before the required url, so a caller that skips it must
     * pass url and query by name; query itself may be null.
     */
    fun onShowWebView(activityClazz: Class<out Activity?>, titleRes: Int? = null, url: String, query: Map<String, String>?)
    /**
     * Both login methods default actionType to null; onShowLogin also takes optional query
     * parameters.
     */
    fun startLoginFor(actionType: ActionType? = null)
    fun onShowLogin(actionType: ActionType? = null, query: Map<String, String>? = null)
    fun hideRetry()
    fun showRetry()
    /**
     * moveCast is overloaded: this one takes a category and an optional keyword, the later one
     * takes a cast id.
     */
    fun moveCast(type: CastCategory, keyword: String? = null)

    fun startProfile(talkerId: Int, nickname: String? = null)

    // Called by MainViewPresenter.
    fun showLoading2()
    fun setProfile(profile: Profile)
    fun onRegionChanged(region: Region)
    fun showForceUpdate()
    fun onServerConfigUpdated()
    fun onServiceStatusChanged(status: ServerStatus)
    /**
     * Receives the whole ResultWrapper rather than an unwrapped value, so unwrapping it is left to
     * the implementer.
     */
    fun showCastStorage(result: ResultWrapper<CastStorage>, userId: Int, storageId: Int)
    fun showCreate(tab: ContentTab)
    fun setStatus(@IdRes menuId: Int)
    fun showEmpty()
    fun openRecommend()
    fun showSettings()
    fun showRanking(tab: String)
    fun onResume2()
    fun openCastItem(keyword: CastKeyword)
    fun openProfileWall(userId: Int, tab: String)
    fun moveCast(castId: Int)
    fun scrollTo(talkId: Int)
    fun showLogin()
    fun setAgreement(agreement: ServiceAgreement?)
    fun showDevice()
    fun showFollowTab(position: Int)
    fun setTab(position: Int)
    fun showCastList(type: CastCategory)
    fun requestLogin(actionType: ActionType)
    fun showCastCuration(type: CastCategory, title: String)
    fun joinLive(liveId: Int)
    fun showErrorDialog(messageRes: Int)
    fun showBirthdayPrompt()
    fun showBirthdayInput()
    fun showRunningLive(liveId: Int)
    fun showLiveCreate()
    fun showFreeChargeResult(spoon: Int)
    fun setDmCount(count: Int)
    fun showMain()
    /**
     * Here showCreate is a Boolean flag, separate from the showCreate(tab) method above.
     */
    fun showReconnectLive(liveItem: LiveItem, liveCheck: LiveCheck, showCreate: Boolean)
    fun showLiveTooltip()
    fun onFirstRun()
    fun showOnboarding()
    fun onLoggedIn()
    fun showBirthdayRequired()
    fun showAlert(titleRes: Int, messageRes: Int)
    /**
     * Unlike onShowWebView, params is non-null and there is no title argument.
     */
    fun openWebView(activityClazz: Class<out Activity?>, url: String, params: Map<String, String>)
    fun showNoticePopup(notices: List<NoticeItem>)
    fun onSignOut()
    fun showNotificationBadge(show: Boolean)
    fun startLoginWithExtras(actionType: ActionType, extras: Map<String, String>)
    fun showRegionError()
    fun showCastGuide()
    fun showRewardAd()
    fun finishApp()
    fun showExitToast()
}
