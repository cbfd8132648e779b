package co.elvovik

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import core.coroutine.Lifecycle
import ui.base.HomeTab

/**
 * Presenter operations of the main screen, implemented by MainViewPresenter.
 */
interface MainView : Lifecycle {
    /**
     * Callers that omit the argument pass showCreate = true, so the live creation opens when no
     * live of the user is running.
     */
    fun checkLatestLive(showCreate: Boolean = true)
    fun onMainStarted(onAction: () -> Unit)
    fun checkNotification()
    fun initialize()
    fun pauseCast()
    fun attachActivity(activity: Activity)
    fun refreshUser()
    fun startRouletteAd()
    fun refreshNotification()
    fun onCreateClicked(menu: HomeTab?)
    fun showVoiceProfile()
    fun initRegion()
    fun signOut()
    fun getMenu(): LiveData<HomeTab>
    fun isSignedIn(): Boolean
    fun setMenu(menu: HomeTab)
    fun openWebPage(path: String?)
    fun requestServerRegion()
    fun onRewardAdClicked()
    fun onBackPressed()
    fun checkDirectMessage()
    fun copyProfileLink(copyLink: (String, Int) -> Unit)
    fun closeLive(liveId: Int)
    fun onDeepLink(uri: Uri)
    fun clearCache()
}
