/*
 * Shows a ranked list of fans for one live item, with two tabs whose positions are passed to the
 * view model to pick the ranking. The live item and a two-line flag come from the arguments bundle
 * built by newInstance. onViewCreated builds the views first, then subscribes to the view model's
 * LiveData, then asks for the first load; tab switches, header taps and scrolling to the end of
 * the list ask for more. Follow taps go to the view model, which can emit a fan back for an
 * unfollow that this screen confirms in a dialog before calling unfollow.
 */
package fanlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.bottomsheet.fans.FansViewModel
import co.elvovik.live.view.bottomsheet.fans.model.ListenerFan
import co.elvovik.user.TrackLocation
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ConfirmDialog4
import app.dialog.MessageDialog2
import javax.inject.Inject
import account.manager.AuthManager
import adapters.EndlessScrollListener
import toast.showToast
import app.events.cu.LiveCallEventBus
import clicks.setOnDebounceClickListener

@AndroidEntryPoint
class FansFragment : FansBaseActivity() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var cuEventBus: LiveCallEventBus

    private val fansViewModel: FansViewModel by viewModels()

    /**
     * Falls back to a default LiveItem when no argument was set, so id and author then come from
     * its defaults instead of failing.
     */
    private fun getLiveItemArg(): LiveItem =
        arguments?.getParcelable("key_live") ?: LiveItem()

    private fun readShowTwoLine(): Boolean =
        arguments?.getBoolean("key_show_2_line") ?: false

    /**
     * Lazy so the adapter is first built in initView, after Hilt has injected authManager in
     * onAttach; building it at construction would read an uninitialized lateinit.
     */
    private val fanAdapter by lazy {
        ListenerFanAdapter(
            glide = Glide.with(this),
            myId = authManager.getUserId(),
            is2Line = readShowTwoLine(),
            onClickFan = { fan ->
                fansViewModel.onFanFollowClick(fan, getLiveItemArg().id)
            },
            onClickProfile = { userId ->
                cuEventBus.emit(
                    13,
                    userId.toString() to TrackLocation.LIVE_TOP_FAN_LIST_MINI_PROFILE
                )
                dismiss()
            }
        )
    }

    /**
     * Created with the fragment and shared across view recreations; each time the list nears its
     * end it asks the view model for the next page, and paging position is kept by the view model.
     */
    private val scrollListener = EndlessScrollListener {
        fansViewModel.loadMoreFans()
    }

    private fun observeViewModel() {
        fansViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            binding.progLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        fansViewModel.getMessageRes().observe(viewLifecycleOwner) { messageRes ->
            showToast(messageRes)
        }

        fansViewModel.getTotalCountLive().observe(viewLifecycleOwner) { totalCount ->
            binding.tvTotalCount.text = getString(R.string.common_total_participants, totalCount)
        }

        // The pair carries visibility and a string resource; the text is set even when the message
        // is hidden.
        fansViewModel.getEmptyState().observe(viewLifecycleOwner) { (isVisible, messageRes) ->
            binding.emptyMessage.apply {
                visibility = if (isVisible) View.VISIBLE else View.GONE
                text = getString(messageRes)
            }
        }

        fansViewModel.getFans().observe(viewLifecycleOwner) { fans ->
            fanAdapter.submitList(fans)
        }

        // Unfollow is not sent from the adapter directly: the view model emits the fan here, and
        // the request only runs when the dialog's confirm action fires.
        fansViewModel.getUnfollowConfirm().observe(viewLifecycleOwner) { fan ->
            showUnfollowDialog(fan)
        }
    }

    private fun showUnfollowDialog(fan: ListenerFan) {
        MessageDialog2(
            context = requireContext(),
            message = String.format(getString(R.string.popup_unfollow_q), fan.nickname),
            isCancelOn = true
        ).apply {
            setButtonColors()
            setConfirmAction {
                fansViewModel.unfollow(fan.id)
                dismiss()
            }
            setCancelAction {
                dismiss()
            }
        }.show()
    }

    private fun initView() {
        binding.run {
            title.text = getString(R.string.common_fan_rank)

            tvTotalCount.visibility = View.VISIBLE
            dividerSubHeader.visibility = View.VISIBLE
            rankingInfo.visibility = View.VISIBLE
            rankingInfo.setOnDebounceClickListener {
                ConfirmDialog4(
                    requireContext(),
                    getString(R.string.live_ranking_info_title),
                    getString(R.string.live_ranking_info_content)
                ).show()
            }

            rankingHeader.visibility = View.VISIBLE
            // Reloads the ranking for whichever tab is currently selected.
            rankingHeader.setOnClickListener {
                fansViewModel.loadFans(
                    getLiveItemArg().id,
                    getLiveItemArg().author?.id,
                    tabLayout.selectedTabPosition
                )
            }

            tabLayout.visibility = View.VISIBLE
            listOf(
                getString(R.string.live_realtime_ranking),
                getString(R.string.live_cumulative_ranking)
            ).forEach { tabName ->
                tabLayout.addTab(tabLayout.newTab().setText(tabName))
            }

            // Registered after both tabs are added, so the automatic selection of the first added
            // tab fires no load; the initial load in onViewCreated covers it. If the callback gets
            // no tab, null is passed as the position.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    fansViewModel.loadFans(
                        getLiveItemArg().id,
                        getLiveItemArg().author?.id,
                        tab?.position
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.adapter = fanAdapter
        }
    }

    /**
     * Detaches the listener first because the listener outlives the view and would otherwise stay
     * attached to the old RecyclerView.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        // Runs after initView so selectedTabPosition reads 0 from the first tab rather than -1 for
        // an empty TabLayout.
        fansViewModel.loadFans(
            getLiveItemArg().id,
            getLiveItemArg().author?.id,
            binding.tabLayout.selectedTabPosition
        )
    }

    companion object {
        /**
         * These keys must match the ones read by getLiveItemArg and readShowTwoLine, or the
         * readers fall back to their defaults.
         */
        fun newInstance(live: LiveItem, show2Line: Boolean) = FansFragment().apply {
            arguments = bundleOf(
                "key_live" to live,
                "key_show_2_line" to show2Line
            )
        }
    }
}
