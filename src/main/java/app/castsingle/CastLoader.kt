/*
 * Wraps server cast loading with a busy flag that loadCasts sets and the server callback clears
 * after the listener runs, so callers can skip duplicate requests while one is pending.
 */
package app.castsingle

import co.elvovik.cast.model.CastListType
import co.elvovik.model.JsonCastContainer
import co.elvovik.server.OnServerListener
import co.elvovik.server.SpoonServerService

class CastLoader(private val server: SpoonServerService) {
    private var loading = false
    fun isLoading(): Boolean {
        return loading
    }

    fun loadCasts(spoonCast: CastListType, listener: OnServerListener<JsonCastContainer>) {
        loading = true
        "loadCast: SIZE : " + spoonCast.items.size
        server.loadCast(spoonCast) { success: Boolean, container: JsonCastContainer? ->
            onLoadComplete(
                listener,
                success,
                container
            )
        }
    }

    private fun onLoadComplete(
        listener: OnServerListener<JsonCastContainer>,
        success: Boolean,
        container: JsonCastContainer?
    ) {
        listener.onLoadContainer(success, container)
        // Reset only here, so a callback that never arrives leaves isLoading true.
        loading = false
    }
}
