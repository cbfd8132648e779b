/*
 * Shows the lives for an event hashtag as a sliding overlay with its own list, chips and empty
 * state. It is added to the activity's fl_sub_view container and placed on the back stack. The
 * view model supplies loading state, title and lives as flows, which the view collects while
 * started and writes into the binding. A Compose chip row passes the picked hashtag back to the
 * view model. The list loads when the view is created and on pull-to-refresh, and loads more as
 * the user scrolls.
 */
package co.elvovik.home.live.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentMainLiveEventHashtagListBinding
import app.ui.hashtag.EventHashtagChipSection
import adapters.EndlessScrollListener
import co.elvovik.R
import co.elvovik.MainActivity
import co.elvovik.live.LiveStarter
import share.findActivity as toActivity
import home.tabs.model.LiveListAdapter
import home.tabs.model.LiveMainGroup
import live.preview.LivePreviewSheet
import theme.AppTheme
import theme.appColors
import ui.base.HomeTab

class LiveDetailFragmentB : HiltLiveDetailFragmentB() {

    companion object {
        private const val SPAN_COUNT = 8

        /**
         * The hashtag goes into the arguments bundle, so it is kept when the system re-creates the
         * fragment.
         */
        private fun newInstance(initialHashtag: String): LiveDetailFragmentB {
            return LiveDetailFragmentB().apply {
                arguments = bundleOf(
                    "initial_hashtag" to initialHashtag
                )
            }
        }

        fun show(context: Context, initialHashtag: String) {
            newInstance(initialHashtag)
                .let {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            co.elvovik.R.animator.object_slide_up,
                            co.elvovik.R.animator.object_slide_down,
                            co.elvovik.R.animator.object_slide_up,
                            co.elvovik.R.animator.object_slide_down
                        )
                        .add(R.id.fl_sub_view, it, "LiveMainEventHashtagLis")
                        .addToBackStack(null)
                        .commit()
                }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    private var binding: FragmentMainLiveEventHashtagListBinding? = null
    private val viewModel by viewModels<LiveMainEventHashtagListViewModel>()

    /**
     * Lazy, so one adapter per fragment instance is kept and reattached when the view is
     * re-created.
     */
    private val adapter by lazy {
        LiveListAdapter(
            { itemCount, item ->
                item.apply {
                    mainTrackLocation = "list_live"
                    trackGroupRank = itemCount
                    trackGroupName = LiveMainGroup.EVENT_HASHTAG.groupName
                }
                // If the context does not unwrap to an Activity, the safe cast passes null instead
                // of throwing.
                LiveStarter.subscribeToLive(context?.toActivity() as? Activity, item)
            },
            { item ->
                LivePreviewSheet.newInstance(item, "list_live")
                    .showIn(context?.toActivity() as? AppCompatActivity)
            }, false
        )
    }

    private val scrollListener by lazy {
        // SPAN_COUNT (8) is passed as the threshold, and viewModel.loadMoreLives is the callback.
        EndlessScrollListener(visibleThreshold = SPAN_COUNT, loadMoreCallback = viewModel::loadMoreLives)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainLiveEventHashtagListBinding.inflate(inflater, container, false)
        // Collection pauses while the view is stopped and ends with the view lifecycle, so it does
        // not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeLoading().collect { isLoading ->
                binding!!.progressBar.isVisible = isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeTagTitle().collect { title ->
                binding!!.tvCount.text = title
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeLives().collect { lives ->
                when {
                    // An empty result shows the empty-state layout and clears the adapter, so old
                    // rows do not stay on screen.
                    lives.isEmpty() -> {
                        binding!!.clEmptyContents.isVisible = true
                        adapter.clear()
                    }
                    else -> {
                        binding!!.clEmptyContents.isVisible = lives.isEmpty()
                        adapter.setItems(lives)
                    }
                }
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set.
        binding!!.rcList.adapter = adapter
        binding!!.rcList.addOnScrollListener(scrollListener)

        binding!!.ivRefresh.setOnClickListener {
            activity?.onBackPressed()
        }

        binding!!.btnRetry.setOnClickListener {
            (activity as? MainActivity)?.selectTab(HomeTab.LIVE)
        }

        binding!!.refreshLayout.setOnRefreshListener {
            viewModel.loadLives()
            // The pull spinner is cleared at once and does not wait for the load; progressBar
            // shows loading through observeLoading.
            binding!!.refreshLayout.isRefreshing = false
        }

        // The composition is disposed with the view tree's lifecycle, so a re-created view gets a
        // fresh one.
        binding!!.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding!!.composeView.setContent {
            AppTheme(appColors()) {
                EventHashtagChipSection(
                    viewModel.getHashtags(),
                    viewModel.getSelectedTag()
                ) {
                    // The selection is stored first, then the chip update is sent.
                    viewModel.setSelectedTag(it)
                    viewModel.sendHashtagChipUpdate(it)
                }
            }
        }
        // Runs on each view creation, including when the fragment's view is rebuilt after
        // returning from the back stack.
        viewModel.loadLives()
    }
}
