/*
 * Lifecycle-bound view contract that shows a live-item sheet with a user count string, shows a
 * dialog and sets a count.
 */
package live.player.view

import androidx.fragment.app.FragmentActivity
import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveSheetView : Lifecycle {
    fun setCount(count: Int)
    fun showSheet(item: LiveItem, userCnt: String, childFragmentManager: FragmentActivity)

    fun showDialog(childFragmentManager: FragmentActivity)
}
