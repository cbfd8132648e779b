/*
 * Base fragment pairing a SwipeRefreshLayout with a RecyclerView. One of the onCreateView
 * overloads must run first to fill the lateinit fields; it then calls initRecyclerView, which
 * attaches a linear layout manager and the shared scroll listener. That listener allows
 * pull-to-refresh only at the top of the list and asks nextItemsListener for more items near the
 * end. onDestroyView detaches the listener.
 */
package co.elvovik.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.elvovik.ActiveMenuFragment
import co.elvovik.R

open class SwipeRefreshBaseFragment : ActiveMenuFragment() {

  companion object {

    const val AUTO_LOAD_THRESHOLD = 8

    /**
     * Needs a LinearLayoutManager; true only when item 0 is fully visible, so a partly scrolled
     * first row is not at top.
     */
    fun isAtTop(recyclerView: RecyclerView): Boolean {
      val layoutManager = recyclerView.layoutManager
      return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
    }
  }

  @JvmField
  protected var nextItemsListener: OnLoadNextItemsListener? = null

  private var refreshAllowed = true

  protected open val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // refreshAllowed keeps a disabled refresh from being turned back on here by scrolling.
      swipeRefreshLayout.isEnabled = refreshAllowed && !recyclerView.canScrollVertically(-1)

      if (nextItemsListener != null) {
        val layout = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layout.findLastCompletelyVisibleItemPosition()
        val adapter = recyclerView.adapter
        if (adapter == null)
          return

        val totalItemCount = adapter.itemCount
        // Example: 50 items with last fully visible position 43 give 7 < 8, so more are requested;
        // this fires on every scroll event in that range, and with no fully visible item the
        // position is -1.
        if ((totalItemCount - lastVisibleItem) < AUTO_LOAD_THRESHOLD) {
          nextItemsListener?.onLoadNextItems()
        }
      }
    }
  }
  lateinit var swipeRefreshLayout: SwipeRefreshLayout
  lateinit var recyclerView: RecyclerView

  /**
   * Renamed on the JVM so it does not clash with setRefreshing(Boolean) below.
   */
  @set:JvmName("setRefreshingValue")
  var isRefreshing: Boolean
    get() = swipeRefreshLayout.isRefreshing
    set(value) = swipeRefreshLayout.setRefreshing(value)

  open fun onCreateView(resource: Int, inflater: LayoutInflater, container: ViewGroup?,
                        savedInstanceState: Bundle?): View {
    val root = inflater.inflate(resource, container, false)
    swipeRefreshLayout = root.findViewById(R.id.swipe_layout)
    swipeRefreshLayout.setColorSchemeResources(R.color.progressbar_primary, R.color.progressbar_fade,
        R.color.progressbar_fade, R.color.progressbar_fade)

    recyclerView = root.findViewById(R.id.recycler_view)
    initRecyclerView()
    return root
  }

  open fun onCreateView(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView) {
    this.swipeRefreshLayout = swipeRefreshLayout
    this.recyclerView = recyclerView
    swipeRefreshLayout.setColorSchemeResources(R.color.progressbar_primary, R.color.progressbar_fade,
        R.color.progressbar_fade, R.color.progressbar_fade)

    initRecyclerView()
  }

  open fun initRecyclerView() {
    // An override that skips super also skips the scroll listener, with its refresh gating and
    // paging.
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.addOnScrollListener(scrollListener)
  }

  override fun onDestroyView() {
    // Guarded because recyclerView stays unset if no onCreateView overload ran.
    removeOnScrollListener(scrollListener)
    super.onDestroyView()
  }

  fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
    if (::recyclerView.isInitialized) {
      recyclerView.removeOnScrollListener(listener)
    }
  }

  fun setOnLoadNextItemsListener(listener: OnLoadNextItemsListener) {
    nextItemsListener = listener
  }

  fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
    swipeRefreshLayout.setOnRefreshListener(listener)
  }

  fun setRefreshEnabled(enabled: Boolean) {
    refreshAllowed = enabled
    swipeRefreshLayout.isEnabled = enabled
  }

  fun setRefreshing(refreshing: Boolean) {
    swipeRefreshLayout.setRefreshing(refreshing)
  }

  interface OnLoadNextItemsListener {

    fun onLoadNextItems()
  }
}
