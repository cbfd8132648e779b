/*
 * Shows one talk category as a full-screen list stacked over the current screen and pages it by
 * scrolling. show puts the TalkListType in the arguments and adds the fragment to the back stack.
 * onViewCreated reads the type back, passes it to the presenter as a filter and fills the toolbar.
 * The presenter holds this fragment as its TalkListUpdateView and drives setItems, appendItems,
 * setRefreshing and moveTop, while the scroll and swipe-refresh listeners call back into it.
 */
package app.talk.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.databinding.MainTalkListBinding
import app.talk.TalkAdapter
import app.talk.view.TalkListUpdateView
import account.manager.TalkHomeUsecase
import adapters.EndlessScrollListener
import app.talkhome.event.TalkHomeEventBus
import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.scrollToTop
import co.elvovik.R
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import share.ShareUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import talk.presenter.TalkListPresenter
import ui.base.EventBus

class TalkMainListFragment : AddLiveController(), TalkListUpdateView {
    companion object {
        private val TAG = TalkMainListFragment::class.java.simpleName

        fun newInstance(type: TalkListType): TalkMainListFragment {
            return TalkMainListFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onViewCreated; otherwise the view returns
                    // early without an adapter or listeners.
                    putSerializable("talk_list_type", type)
                }
            }
        }

        fun popBack(context: Context?) {
            // Throws ClassCastException if the context is not an AppCompatActivity.
            val activity = context as AppCompatActivity
            if (SupportUtils.isActivityFinishing(activity)) return

            activity.supportFragmentManager.popBackStack()
        }

        /**
         * The fragment is added rather than replaced into fl_sub_view, so the screen beneath stays
         * in place. The transaction goes on the back stack, so popBack or the system back button
         * removes it with the slide-down animation.
         */
        fun show(context: Context, type: TalkListType): TalkMainListFragment {
            val fragment = newInstance(
                type
            )
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.object_slide_up, R.animator.object_slide_down,
                R.animator.object_slide_up, R.animator.object_slide_down).add(R.id.fl_sub_view, fragment, TAG).addToBackStack(null).commit()
            return fragment
        }

        private const val SPAN_COUNT = 8
    }

    @Inject
    lateinit var spoonBus: EventBus

    @Inject
    lateinit var talkBus: TalkHomeEventBus

    @Inject
    lateinit var talkUseCase: TalkHomeUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private var _binding: MainTalkListBinding? = null
    /**
     * Throws NullPointerException outside the view lifetime, so presenter callbacks that touch the
     * view must not arrive after onDestroyView.
     */
    private val binding get() = _binding!!

    private val _presenter by lazy {
        TalkListPresenter(
            this,
            spoonBus,
            talkBus,
            talkUseCase,
            rxSchedulers,
            disposable
        )
    }

    private val _adapter by lazy {
        TalkAdapter {
            // talk item click
            TalkManager.startTalkSingleActivity(
                activity,
                it
            )
        }
    }

    private val _scrollListener by lazy {
        EndlessScrollListener(
            SPAN_COUNT
        ) {
            // EndlessScrollListener receives SPAN_COUNT as its first argument, and each of its
            // triggers goes to the presenter's loadMore.
            _presenter.loadMore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy presenter is first built here, so the injected fields it reads must already be
        // set when super.onCreate returns.
        _presenter.create()
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainTalkListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is detached while the binding still exists, because the lines below release
        // the binding.
        binding.mainRecycler.removeOnScrollListener(
            _scrollListener
        )
        super.onDestroyView()

        _presenter.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type: TalkListType = (arguments?.getSerializable("talk_list_type") as? TalkListType)
            ?: return

        _presenter.applyFilter(type)
        bindListType(type)

        binding.run {
            mainRecycler.adapter = _adapter
            mainRecycler.addOnScrollListener(
                _scrollListener
            )
            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is hidden at once, and any further progress display is left to
                // setRefreshing and the dim image.
                _presenter.refresh()
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun setItems(items: List<TalkItem>?) {
        // isLoading is true for a non-empty list and false for null or empty input. In the empty
        // case the adapter keeps its current items; for example, an empty refresh result leaves
        // the old list on screen.
        binding.isLoading = !items.isNullOrEmpty()

        if (!items.isNullOrEmpty()) {
            _adapter.replaceItems(items)
        }
    }

    override fun appendItems(items: List<TalkItem>) {
        _adapter.addTalks(items)
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding.dimImage.visibility = View.VISIBLE
        } else {
            AnimationUtils2.fadeOut(binding.dimImage, View.INVISIBLE, 300)
        }
    }

    override fun moveTop() {
        binding.mainRecycler.scrollToTop()
        // Expands the app bar without animation.
        binding.appBarLayout.setExpanded(
            true,
            false
        )
    }

    private fun bindListType(type: TalkListType) {
        binding.run {
            toolbarTitle.setText(type.titleRes)
            ivTop.setOnClickListener {
                onBackClick(
                    this,
                    it
                )
            }
            // Every declared TalkListType entry has a description, so with those values the app
            // bar is always shown.
            if (type.descriptionRes == null) {
                appBarLayout.visibility = View.GONE
            } else {
                appBarLayout.visibility = View.VISIBLE
                toolbarView.setText(type.descriptionRes)
            }
        }
    }

    private fun onBackClick(binding: MainTalkListBinding, view: View) {
        popBack(
            ShareUtils.getActivityContext(binding.root.context)
        )
    }
}
