/*
 * Declares what a live-broadcast screen must offer: loading, error, message and count display,
 * setup visibility, HomeTab-based broadcast state, pause, resume, stop and release, plus
 * permission and thumbnail requests. Implementers also take on the Lifecycle contract it extends.
 */
package co.elvovik

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import core.coroutine.Lifecycle
import ui.base.HomeTab

interface LiveBroadcastContract : Lifecycle {
    /**
     * Callers that omit the argument get enabled = true.
     */
    fun startLiveBroadcast(enabled: Boolean = true)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showMessage(msg: String)
    fun showCount(count: Int)
    fun clearState()
    fun updateBroadcastState(state: HomeTab?)
    fun finishBroadcast()
    fun finishActivity()
    fun showSetup()
    fun hideSetup()
    fun setOnSubmitListener(listener: (String, Int) -> Unit)
    fun setBroadcastState(state: HomeTab?)
    fun hideKeyboard()
    fun pauseBroadcast()
    fun stopBroadcast()
    fun refresh()
    fun release()

    fun isBroadcasting():Boolean
    fun getBroadcastState():LiveData<HomeTab?>
    fun resumeBroadcast()
    fun requestPermission(callback: () -> Unit)
    fun setThumbnail(uri: Uri)
    fun attachActivity(activity: Activity)
}
