package app.castsingle

import android.view.Menu
import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface CastSingleView : Lifecycle {
    /**
     * The cast on screen; a new presenter holds an empty CastItem until selectCast.
     */
    val currentCast: CastItem

    fun updateCast(cast: CastItem, position: Int)

    fun refreshCast()
    fun closeCastList()
    fun unFollowUser()

    fun showMenu()
    fun hasMenu(): Boolean
    fun inflateMenu(menu: Menu)

    fun selectCast(cast: CastItem)

    /**
     * The request is passed as a callback for the view to invoke.
     */
    fun requestPermission(request: () -> Unit)
}
