/*
 * Hosts the main talk feed: a list filled by a presenter that pushes cells back through addItems
 * and updateItems, plus pull-to-refresh, a loading icon and a divider tied to scroll position. The
 * presenter is built lazily with this fragment as its view and follows the lifecycle: create in
 * onViewCreated, resume and pause with the fragment, destroy in onDestroyView. The binding exists
 * only between onCreateView and onDestroyView, so a presenter callback that touches it outside
 * that window would throw.
 */
package app.talk.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentMainTalkBinding
import account.manager.AuthManager
import account.manager.TalkHomeUsecase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import ui.base.EventBus
import app.talk.TalkHomeAdapter
import app.talk.TalkHomeCellType
import app.talkhome.event.TalkHomeEventBus
import talk.presenter.MainTalkPresenter
import app.talk.view.TalkListSectionView
import app.talk.view.TalkListView
import app.util.AnimationUtils2
import app.util.scrollToTop

class TalkFeedFragment : TalkBaseFragment(), TalkListSectionView {

    companion object {
        fun newInstance(): TalkFeedFragment = TalkFeedFragment()
    }

    private var _binding: FragmentMainTalkBinding? = null
    private val binding get() = _binding!! // null when in OnDestroyView

    @Inject
    lateinit var talkUseCase: TalkHomeUsecase

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonBus: EventBus

    @Inject
    lateinit var talkBus: TalkHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so the lateinit fields are read only on first use in onViewCreated; they must be
     * injected by then.
     */
    private val presenter: TalkListView by lazy {
        MainTalkPresenter(
            this,
            talkUseCase, authManager, spoonBus, talkBus, rxSchedulers, disposable
        )
    }
    private val adapter: TalkHomeAdapter by lazy { TalkHomeAdapter() }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            /**
             * While dragging, the divider is always shown; on any other state it hides only when
             * the list is back at the top, since canScrollVertically(-1) is false when nothing
             * lies above.
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.divider.visibility = View.VISIBLE
                } else {
                    binding.divider.run { visibility = if (!binding.list.canScrollVertically(-1)) View.GONE else View.VISIBLE }
                }
            }
        }
    }

    override fun clear() {
        adapter.clearCells()
    }

    override fun moveTop() {
        binding.list.scrollToTop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainTalkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed while the binding is still set, and _binding is cleared last,
        // after presenter.destroy, so teardown code still finds a binding.
        binding.list.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        _binding = null
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onResume() {
        presenter.resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()

        binding.list.run {
            adapter = this@TalkFeedFragment.adapter
            addOnScrollListener(scrollListener)
        }

        // The swipe spinner is hidden at once, not when the refresh completes.
        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
            binding.refreshLayout.isRefreshing = false
        }

        // Called after the adapter is attached, so the first cells the presenter sends have a list
        // to land in.
        presenter.showLoading()
    }

    /*
        Adapter Update
     */
    override fun addItems(cellList: List<TalkHomeCellType>) {
        adapter.setCells(cellList)
    }

    override fun updateItems(cellList: List<TalkHomeCellType>) {
        adapter.replaceCells(cellList)
    }

    override fun setLoading(loading: Boolean) {
        // Showing is instant; hiding fades the icon to INVISIBLE over 300 ms, so it keeps its
        // layout space.
        if (loading) binding.icon.visibility = View.VISIBLE
        else AnimationUtils2.animateVisibility(binding.icon, View.INVISIBLE, duration = 300L)
    }

    override fun showEmpty() {
        // empty view
    }
}
