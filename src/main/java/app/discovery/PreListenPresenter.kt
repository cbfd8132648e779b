/*
 * Presenter contract driven by the fragment's lifecycle; finishPreListen defaults isPaused to
 * false, and the fragment passes true.
 */
package app.discovery

import androidx.fragment.app.FragmentActivity
import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface PreListenPresenter : Lifecycle {
    fun loadUser(userId: Int)
    fun attach(liveItem: LiveItem?, activity: FragmentActivity)
    fun finishPreListen(isPaused: Boolean = false)
    fun onFollowChanged(follow: Boolean, userId: Int, followStatus: Int)
}
