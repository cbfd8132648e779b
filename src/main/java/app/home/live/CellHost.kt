package app.home.live

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.databinding.ItemLiveMainContentsBinding
import cell.CellViewHolder
import java.util.Collections
import java.util.WeakHashMap

/**
 * The home list's live sections that registered as sinks while they bound, each under the name its
 * version calls. Held weakly, so a section that leaves the list drops out.
 */
object CellHost {
    private val sinks: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun register(sink: Any) {
        sinks.add(sink)
    }

    fun registerItemSink(sink: Any) = register(sink)
    fun registerFilterSink(sink: Any) = register(sink)
    fun registerKeywordSink(sink: Any) = register(sink)
    fun registerLiveSink(sink: Any) = register(sink)
    fun attachTabSink(sink: Any) = register(sink)
    fun attachHotSink(sink: Any) = register(sink)
    fun attachLoadingSink(sink: Any) = register(sink)
}

/** The host the sections register with, under the names they use. */
fun CellViewHolder<*>.host(): CellHost = CellHost
val CellViewHolder<*>.host: CellHost get() = CellHost
val CellViewHolder<*>.registry: CellHost get() = CellHost
val CellViewHolder<*>.sinkRegistry: CellHost get() = CellHost

/** The cell's context, as a call. */
fun CellViewHolder<*>.context(): Context = context

/** Names other versions give the views of item_live_main_contents (see ListItemBinding's slots). */
val ItemLiveMainContentsBinding.clTitle: View get() = liveContainer
val ItemLiveMainContentsBinding.tvNickname: TextView get() = subtitleText
val ItemLiveMainContentsBinding.container: View get() = root
val ItemLiveMainContentsBinding.containerLayout: View get() = root

/** The activity, for the sections that start screens from it. */
val CellViewHolder<*>.fragmentActivity: FragmentActivity get() = activity as FragmentActivity
