/*
 * Hosts the live home screen: a RecyclerView of LiveMainGroup cells filled by a presenter that
 * receives this fragment as its MixedItemsView. onViewCreated creates the presenter, attaches the
 * adapter and scroll listener and wires pull-to-refresh, while onResume, onPause and onDestroyView
 * pass the lifecycle on to the presenter. The binding exists only between onCreateView and
 * onDestroyView, and every callback reads it with !!, so a presenter callback after onDestroyView
 * would throw. A flag held in LoginManager decides whether the empty state is requested when the
 * view is created, and it is saved and restored with instance state.
 */
package app.home.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentMainLiveBinding
import app.livehome.event.LiveHomeEventBus
import app.live.view2.LiveStreamView
import app.live.view2.MixedItemsView
import app.util.AnimationUtils2
import app.util.scrollToTop
import co.elvovik.login.LoginManager
import home.tabs.LiveListRepository
import home.tabs.TabListProvider
import home.tabs.model.LiveCellAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import live.home.presenter.MainLivePresenter
import rx.RxSchedulers
import ui.base.EventBus

class HomeFragment : BaseHiltFragment(), MixedItemsView {

    companion object {
        fun create2(): HomeFragment {
            return HomeFragment()
        }
    }

    lateinit var livesUsecase: LiveListRepository
    lateinit var getMainLiveCategories: TabListProvider
    lateinit var spoonBus: EventBus
    lateinit var liveBus: LiveHomeEventBus
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    private val adapter by lazy { LiveCellAdapter() }
    /**
     * The lazy presenter reads the lateinit fields, so they must be set before presenter.create()
     * runs in onViewCreated.
     */
    private val presenter: LiveStreamView by lazy {
        MainLivePresenter(
            this,
            livesUsecase,
            getMainLiveCategories,
            spoonBus,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    private var binding: FragmentMainLiveBinding? = null

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            /**
             * While the user drags, the placeholder is always shown; in any other state it stays
             * only if the list can still scroll up, so resting at the very top
             * (canScrollVertically(-1) false) hides it.
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    binding!!.placeholderView.visibility = View.VISIBLE
                else
                    binding!!.placeholderView.visibility =
                        if (!binding!!.liveList.canScrollVertically(-1)) View.GONE else View.VISIBLE
            }
        }
    }

    override fun setItems(cellList: List<LiveMainGroup>) {
        adapter.setCells(cellList)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding!!.liveImage.visibility = View.VISIBLE
        } else {
            // Showing is immediate, but hiding goes through AnimationUtils2 over 300 to INVISIBLE,
            // which keeps the image's layout space.
            AnimationUtils2.animateVisibility(binding!!.liveImage, View.INVISIBLE, 300)
        }
    }

    override fun addItem(cell: LiveMainGroup) {
        adapter.removeCell(cell)
    }

    override fun moveTop() {
        binding!!.liveList.scrollToTop()
    }

    override fun showEmpty() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainLiveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The presenter is destroyed and the listener removed while binding is still set; binding is
     * nulled last so the !! above cannot fail.
     */
    override fun onDestroyView() {
        presenter.destroy()
        binding!!.liveList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onResume() {
        presenter.showLoading()
        super.onResume()
    }

    /**
     * Stores the current flag so that onViewCreated can restore it after recreation, before it is
     * reset.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "is_after_start_landing",
            LoginManager.isPasswordChangeNeeded()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.create()

        binding!!.liveList.adapter = adapter
        binding!!.liveList.addOnScrollListener(scrollListener)

        // Each pull sets the flag to true, and the swipe spinner is cleared as soon as refresh()
        // is requested, not when loading ends.
        binding!!.refreshLayout.setOnRefreshListener {
            LoginManager.setPasswordChangeNeeded(true)
            presenter.refresh()
            binding!!.refreshLayout.isRefreshing = false
        }

        // Only on recreation: the saved flag overwrites the current one, and it defaults to true
        // when the key is missing.
        if (savedInstanceState != null) {
            val isAfterStartLandig: Boolean =
                savedInstanceState.getBoolean("is_after_start_landing", true)
            LoginManager.setPasswordChangeNeeded(isAfterStartLandig)
        }

        // The restored or current value decides here; because the flag is set to true just after,
        // the next view creation will request the empty state unless other code sets it to false.
        if (LoginManager.isPasswordChangeNeeded()) {
            presenter.showEmptyState()
        }
        // The start's landing loads the first LIVE tab; one shown after it loads by itself.
        LoginManager.setPasswordChangeNeeded(true)
    }
}
