package live.player.view

import androidx.fragment.app.j_2
import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveSheetView : Lifecycle {
    fun setCount(count: Int)
    /**
     * userCnt comes as a ready-made String, unlike setCount's Int.
     */
    fun showSheet(item: LiveItem, userCnt: String, childFragmentManager: j_2)

    fun showDialog(childFragmentManager: j_2)
}
