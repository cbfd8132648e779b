/*
 * Base for swipe-refresh list screens. Both onCreateView variants wire pull-to-refresh to
 * refreshItem() and end-of-list loading to loadNextItem(), so subclasses supply those plus
 * updateSpoonItems(). adapter is lateinit and must be assigned before moveListTop() runs.
 */
package co.elvovik

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.elvovik.view.SwipeRefreshBaseFragment

abstract class SpoonListFragment : SwipeRefreshBaseFragment() {
    lateinit var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>

    protected abstract fun refreshItem()

    protected abstract fun loadNextItem()

    protected abstract fun updateSpoonItems()

    /**
     * An empty list is not scrolled. Otherwise it jumps to position 0 without animation.
     */
    protected fun moveListTop() {
        if (adapter.itemCount != 0) {
            recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onCreateView(
        layoutResId: Int,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(layoutResId, inflater, container, savedInstanceState)
        setOnRefreshListener { refreshItem() }
        setOnLoadNextItemsListener(object : SwipeRefreshBaseFragment.OnLoadNextItemsListener {
            override fun onLoadNextItems() {
                loadNextItem()
            }
        })
        return view
    }

    /**
     * Second entry point that takes existing views and registers the same two listeners as the
     * inflating variant.
     */
    override fun onCreateView(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView) {
        super.onCreateView(swipeRefreshLayout, recyclerView)
        setOnRefreshListener { refreshItem() }
        setOnLoadNextItemsListener(object : SwipeRefreshBaseFragment.OnLoadNextItemsListener {
            override fun onLoadNextItems() {
                loadNextItem()
            }
        })
    }

    /**
     * Hides the refresh spinner 3 s later, but only if the fragment is still active and still
     * refreshing then.
     */
    protected fun removeRefreshing() {
        Handler().postDelayed(
            {
                if (isActive() && isRefreshing) {
                    setRefreshing(false)
                }
            }, 3000L
        )
    }
}
