/*
 * Shows a slide-up panel over the activity's content that lists live items in rank order and pins
 * one chosen item in a header, with its rank, flag, thumbnail and a looping equalizer animation.
 * The companion's show either adds a new fragment tagged "live_ranking_popup", or rewrites the
 * arguments of the one already attached and calls reloadRanking on it. The item, list and fallback
 * rank are read back from the arguments bundle on every access, so that bundle is the state shared
 * by the launcher, the adapter and the header. Pull-to-refresh hands off to the active detail
 * fragment of LiveActivity, and the criteria icon opens an explanatory dialog.
 */
package app.live.rank

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.CloseableFragment
import app.dialog.ConfirmDialog4
import app.databinding.RefreshListBinding3
import app.local.CountryManager
import app.local.Region
import app.util.ImageLoader
import app.util.SupportUtils
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.adapter.LiveDetailAdapter
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveActivity
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.RequestManager

class LiveRankingPopup : CloseableFragment() {

    private lateinit var binding: RefreshListBinding3
    /**
     * Resolved lazily on first use, so requireActivity runs only then; using it before the
     * fragment is attached throws.
     */
    private val glide: RequestManager by lazy {
        AppContextProvider.provide(this@LiveRankingPopup.requireActivity()) as RequestManager
    }

    private val countryFlags: CountryManager by lazy {
        CountryManager.instance
    }

    companion object Launcher {

        fun show(
            activity: FragmentActivity,
            item: LiveItem,
            rankList: List<LiveItem>,
            currentRank: String
        ): LiveRankingPopup? {
            // Returns null without touching the fragment manager when the activity is finishing,
            // so callers must handle a missing popup.
            if (SupportUtils.helpers.isActivityFinishing(activity)) return null
            val fm = activity.supportFragmentManager
            // An attached popup found under the tag is reused rather than stacked, so show adds at
            // most one of them.
            var fragment = findPopup(fm)
            if (fragment == null) {
                // ArrayList(rankList) makes a shallow copy, so later changes to the caller's list
                // do not reach the arguments.
                fragment = newInstance(item, ArrayList(rankList), currentRank)
                // The popup is added over android.R.id.content and pushed onto the back stack, so
                // popping that entry removes it; the four animators cover enter, exit, pop enter
                // and pop exit.
                fm.beginTransaction()
                    .setCustomAnimations(
                        R.animator.object_slide_up,
                        R.animator.object_slide_down,
                        R.animator.object_slide_up,
                        R.animator.object_slide_down
                    )
                    .add(android.R.id.content, fragment, "live_ranking_popup")
                    .addToBackStack(null)
                    .commit()
            } else {
                // Writing into the existing bundle is enough because the getters below re-read it
                // on each access; if arguments is null these writes are skipped but reloadRanking
                // still runs.
                fragment.arguments?.putParcelable("current_item", item)
                fragment.arguments?.putParcelableArrayList("rank_list", ArrayList(rankList))
                fragment.arguments?.putString("current_ranking", currentRank)
                fragment.reloadRanking()
            }
            return fragment
        }

        fun dismiss(activity: FragmentActivity?) {
            if (SupportUtils.helpers.isActivityFinishing(activity)) return
            // This pops whatever back stack entry is on top, which is the popup only if nothing
            // was pushed after it.
            activity?.supportFragmentManager?.popBackStack()
        }

        private fun findPopup(fm: FragmentManager): LiveRankingPopup? {
            return fm.findFragmentByTag("live_ranking_popup") as LiveRankingPopup?
        }

        fun newInstance(
            item: LiveItem,
            rankList: ArrayList<LiveItem>,
            currentRank: String
        ): LiveRankingPopup {
            return LiveRankingPopup().apply {
                arguments = Bundle().apply {
                    putParcelable("current_item", item)
                    putParcelableArrayList("rank_list", rankList)
                    putString("current_ranking", currentRank)
                }
            }
        }
    }

    private val currentItem: LiveItem?
        get() = arguments?.getParcelable("current_item")

    private val currentItemId: Int
        get() = currentItem?.id ?: -1

    private val rankList: ArrayList<LiveItem>?
        get() = arguments?.getParcelableArrayList("rank_list")

    private val currentRanking: String?
        get() = arguments?.getString("current_ranking")

    /**
     * Built once from the list and id present at first access; later changes reach it only through
     * updateItems in reloadRanking.
     */
    private val adapter: LiveDetailAdapter by lazy {
        LiveDetailAdapter(
            glide,
            rankList,
            currentItemId,
            countryFlags
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_ranking_popup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindCurrentItem()
    }

    private fun initView() {
        binding.rvList.adapter = adapter
        binding.ivBack.setOnClickListener(::onCloseClicked)
        binding.ivCloseIcon.setOnClickListener(::onCriteriaClicked)
        binding.srlRefresh.setOnRefreshListener(::onRefresh)
    }

    /**
     * When the current item's id is found in rankList, the header shows that list entry and its
     * 1-based position (index 2 gives "3"); otherwise it shows the passed item and the
     * currentRanking text. The flag is hidden first so one from an earlier bind does not linger.
     */
    private fun bindCurrentItem() {
        val item = currentItem ?: run {
            binding.incCurrentLiveItem.root.visibility = View.GONE
            return
        }
        binding.incCurrentLiveItem.root.visibility = View.VISIBLE
        binding.incCurrentLiveItem.ivFlag.visibility = View.GONE

        val rankItem = rankList?.find { it.id == currentItemId }
        if (rankItem == null) {
            binding.incCurrentLiveItem.liveItem = item
            binding.incCurrentLiveItem.rankText.text = currentRanking
        } else {
            binding.incCurrentLiveItem.liveItem = rankItem
            binding.incCurrentLiveItem.rankText.text = rankList?.let { (it.indexOf(rankItem) + 1).toString() } ?: ""
            val country = rankItem.author?.country ?: ""
            // The flag is shown only for a country code that Region accepts; a missing country
            // becomes an empty code.
            if (Region.isValidCode(country)) {
                binding.incCurrentLiveItem.ivFlag.visibility = View.VISIBLE
                binding.incCurrentLiveItem.ivFlag.setImageResource(countryFlags.getCountryFlagResId(country))
            }
        }

        // The thumbnail always comes from the passed item, even when the header shows the matching
        // rank entry.
        ImageLoader.DEFAULT.loadImage(glide, binding.incCurrentLiveItem.thumbnail, item.imageUrl)
        val eq = binding.incCurrentLiveItem.equalizer
        // The method runs again on every reload, so a running animation is cleared before the
        // animation is set and restarted to loop.
        if (eq.isAnimating) eq.clearAnimation()
        eq.setAnimation("live_equalizer.json")
        eq.repeatCount = LottieDrawable.INFINITE
        eq.playAnimation()
    }

    private fun onCloseClicked(view: View) {
        closeOnBack()
    }

    /**
     * The request is handed to the active detail fragment with this layout's id, and the spinner
     * is stopped at once rather than when any refresh finishes.
     */
    private fun onRefresh() {
        (activity as? LiveActivity)?.getActiveDetailFragment()?.refreshRanking(binding.srlRefresh.id)
        binding.srlRefresh.isRefreshing = false
    }

    /**
     * Only the second string is coloured; the span starts after the newline, so a prefix "Ab\n"
     * (3) and highlight "Cd" (2) colour characters 3 to 5.
     */
    private fun buildCriteriaText(): CharSequence {
        val prefix = getString(R.string.live_ranking_criteria_description) + "\n"
        val highlight = getString(R.string.live_ranking_criteria_description_2)
        val full = prefix + highlight
        return SpannableStringBuilder(full).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.renewal_alive_orange100)),
                prefix.length,
                prefix.length + highlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun onCriteriaClicked(view: View) {
        val ctx = binding.root.context ?: return
        val title = ctx.getString(R.string.live_ranking_criteria_title)
        ConfirmDialog4(ctx, title, buildCriteriaText()).show()
    }

    /**
     * Touches binding, so it needs the view to have been created; show calls it on an already
     * attached popup.
     */
    private fun reloadRanking() {
        adapter.updateItems(currentItemId, rankList)
        bindCurrentItem()
    }
}
