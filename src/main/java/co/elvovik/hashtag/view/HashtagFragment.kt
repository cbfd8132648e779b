/*
 * Shows one hashtag's page. It reads a Hashtag from the fragment arguments, then calls the
 * presenter, which is given this fragment as its view. The view callbacks fill the collapsing
 * header, the follow toggle, a three-tab ViewPager2 and a related-keyword list, or leave through
 * close(). The app bar offset listener cross-fades the header content and the toolbar label as the
 * bar collapses. The companion adds the fragment to an AppCompatActivity's back stack under a
 * fixed tag, and later finds or pops it there, always casting the given Context to
 * AppCompatActivity.
 */
package co.elvovik.hashtag.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.core.model.search.RelatedKeyword
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.login.LoginManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.ServerConfig2
import account.manager.AuthManager
import clicks.clicks
import app.feed.view.HashtagSearchView
import app.feed.view.TagSearchView
import app.databinding.RelatedKeywordBinding
import app.databinding.ToolbarPagerActivityBinding
import app.dialog.ConfirmDialog
import app.format.NumberFormatter
import hashtag.HashtagTab
import io.reactivex.disposables.CompositeDisposable
import hashtag.presenter.HashtagPresenter
import rx.RxSchedulers
import parse.NumberParser
import co.elvovik.util.ActivityUtils
import app.util.AnimationUtils2
import app.util.ImageLoader
import app.util.createIntent
import app.util.getAppDrawable
import app.util.drawableStart
import app.util.submitListToAdapter
import kotlin.math.abs

class HashtagFragment : Hilt_HashtagFragment(), HashtagSearchView, AppBarLayout.OnOffsetChangedListener {

    /**
     * The four lateinit dependencies are read only when the lazy presenter is first built, so they
     * must be assigned before onCreateView runs.
     */
    lateinit var spoonServerRepo: ServerConfig2
    lateinit var authManager: AuthManager
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    private val presenter: TagSearchView by lazy {
        HashtagPresenter(this, spoonServerRepo, authManager, rxSchedulers, disposable)
    }

    private lateinit var binding: ToolbarPagerActivityBinding
    private var pagerAdapter: HashtagPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_hashtag,
            container,
            false
        )
        // The first access to presenter builds it here, and only then is it created.
        presenter.create()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or Hashtag falls to the elvis and closes. For a blank name,
        // return@let makes let yield Unit, which is not null, so close() runs once and not a
        // second time. A hashtag with no id only shows its name as the title; one with an id asks
        // for the full result.
        arguments?.getParcelable<Hashtag>("hashtag")?.let {
            if (it.name.isBlank()) {
                close()
                return@let
            }
            when (val id = it.id) {
                null -> presenter.showTitle(it.name)
                else -> presenter.showResult(id, it.name)
            }
        } ?: close()

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.appBar.addOnOffsetChangedListener(this)
        binding.recyclerView.setAdapter(RelatedKeywordAdapter())
    }

    /**
     * The fade factor is the collapsed distance divided by the collapsing toolbar height. With a
     * height of 300 and an offset of -150, the factor is 0.5, so content and label are both at
     * 0.5. At -270 the factor is 0.9, so 1 - 0.9 = 0.1 falls at or below the 0.2 cutoff, the
     * content goes fully transparent and the label shows at 0.9.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let {
            val fillAlphaFactor =
                abs(verticalOffset).toFloat() / binding.collapsingToolbar.height
            if (NumberFormatter.roundToOneDecimal(1.0 - fillAlphaFactor) <= 0.2) {
                binding.contentLayout.setAlpha(0.0f)
            } else {
                binding.contentLayout.setAlpha(1.0f - fillAlphaFactor)
            }
            binding.tvLabel.setAlpha(fillAlphaFactor)
        }
    }

    override fun showProgress() {
        AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    override fun showContent() {
        activity?.let { LoginManager.openLoginActivity(it) }
    }

    /**
     * The flag drives the follow toggle on tvSubtitle: its selected state, its text, and the add
     * icon, which is shown only when not following. Each call replaces the click handler, so a
     * click passes the latest flag to setEnabledState.
     */
    override fun setRefreshing(isFollowing: Boolean) {
        binding.tvSubtitle.run {
            isSelected = isFollowing
            clicks {
                presenter.setEnabledState(isFollowing)
            }
            setText(
                if (isFollowing) {
                    R.string.common_following
                } else {
                    R.string.common_follow_new
                }
            )
            drawableStart = (
                if (!isFollowing) {
                    getAppDrawable(R.drawable.ic_add_gray80_nor)
                } else {
                    null
                }
            )
        }
    }

    override fun showEmpty() {
        AnimationUtils2.fadeInImmediate(binding.progressBar)
    }

    override fun showRelatedKeywords(hashtag: Hashtag?, relatedList: List<RelatedKeyword>) {
        val hashtagId = hashtag?.id
        // The pager needs a non-null id, so a missing hashtag, a missing id or a finishing
        // activity closes the screen before any view is filled.
        if (hashtag == null || hashtagId == null || ActivityUtils.isActivityFinishing(activity)) {
            close()
            return
        }

        // Bundle.getInt yields 0 when the key is absent, which takes the resource branch below.
        // Only a null bundle or -1 loads the hashtag's image URL, with img_hashtag2 as the
        // fallback drawable.
        val hashtagBgId = arguments?.getInt("hashtag_bg_id")
        // Show background image
        when (hashtagBgId) {
            null, -1 -> {
                ImageLoader.loadImageUrl(
                    AppContextProvider.with(requireActivity()),
                    binding.ivBackground,
                    hashtag.imgUrl,
                    R.drawable.img_hashtag2
                )
            }

            else -> {
                ImageLoader.loadImageRes(
                    AppContextProvider.with(requireActivity()),
                    binding.ivBackground,
                    hashtagBgId
                )
            }
        }

        // Show pager
        val hashtagPagerAdapter = HashtagPagerAdapter(this, hashtagId)
        binding.viewPager.adapter = hashtagPagerAdapter
        pagerAdapter = hashtagPagerAdapter
        // Turning off saved state keeps ViewPager2 from restoring pages from an earlier adapter
        // into this freshly built one.
        binding.viewPager.setSaveEnabled(false)
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val titleRes = HashtagTab.values()[position].titleRes
            if (null != titleRes) {
                tab.setText(titleRes)
            }
        }.attach()
        // Opening from a cast always selects the CAST tab. Otherwise a change happens only when
        // there are no lives: with liveCount 0, castCount 0 and talkCount 4, TALK is selected.
        // When liveCount is above 0, the pager keeps its default first page.
        if (arguments?.getBoolean("hashtag_is_from_cast", false) == true) {
            binding.viewPager.currentItem = HashtagTab.CAST.index
        } else if (hashtag.liveCount == 0) {
            binding.viewPager.currentItem =
                if (hashtag.castCount > 0) HashtagTab.CAST.index
                else if (hashtag.talkCount > 0) HashtagTab.TALK.index
                else HashtagTab.LIVE.index
        }

        // Show hashtag info
        binding.tvCount.text = NumberParser.formatName(hashtag.name)
        binding.tvLabel.text = NumberParser.formatName(hashtag.name)
        binding.tvTitle.text = buildCountText(hashtag)
        binding.tvSubtitle.visibility = View.VISIBLE // follow button
        setRefreshing(hashtag.isFollow)

        // Show related keywords
        binding.recyclerView.submitListToAdapter(relatedList)
        // Returning true consumes the info item click. Any other item returns false, so it is
        // handled elsewhere.
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.action_info) {
                context?.let {
                    ConfirmDialog(
                        it,
                        it.getString(R.string.hashtag_info_title),
                        it.getString(R.string.hashtag_info_text)
                    ).show()
                }
                true
            } else {
                false
            }
        }
    }

    override fun close() {
        activity?.onBackPressed()
    }

    private fun buildCountText(tag: Hashtag): String {
        // The leading U+200E left-to-right mark keeps the line in left-to-right order, and U+30FB
        // separates the parts. For counts 3, 5 and 0 the text reads "<live> 3 ・ <cast> 5 ・ <talk>
        // 0", using the localized labels.
        val countText = "\u200E${requireContext().getString(R.string.common_live)} ${tag.liveCount} " +
                "\u30FB ${requireContext().getString(R.string.common_cast)} ${tag.castCount} " +
                "\u30FB ${requireContext().getString(R.string.common_talk)} ${tag.talkCount}"

        return countText
    }

    /**
     * FragmentStateAdapter is bound to this fragment, so the page fragments live in its child
     * fragment manager and follow its lifecycle.
     */
    private class HashtagPagerAdapter(
        fragment: Fragment,
        private val tagId: Int
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return HashtagTab.values()[position].getFragment(tagId)
        }

        override fun getItemCount(): Int {
            // The page count is fixed at three. It is not taken from HashtagTab, so both must
            // change together.
            return 3
        }
    }

    inner class RelatedKeywordAdapter :
        BindingAdapter<RelatedKeyword, RelatedKeywordBinding>(R.layout.content_relrated_hashtag, 30) {
        /**
         * The analytics event is sent before navigation. The new screen gets a Hashtag with a null
         * id and the keyword, or an empty name when the keyword is null.
         */
        private fun onItemClick(position: Int, view: View?) {
            val context: FragmentActivity? = activity
            if (context != null) {
                AnalyticsManager.trackEvent(
                    "hashtag",
                    mapOf(
                        "Location" to "",
                        "location_detail" to "related_hashtag"
                    ),
                    AnalyticsProvider.AMPLITUDE
                )
                context.startActivity(
                    context.createIntent(
                        HashtagActivity::class.java,
                        "hashtag" to Hashtag(
                            null,
                            getItems()[position].keyword ?: ""
                        )
                    )
                )
                context.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }
        }

        override fun onBindViewHolder(holder: BindingViewHolder<RelatedKeywordBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // The listener captures the position at bind time and is replaced on every rebind.
            holder.binding.keywordText.setOnClickListener { view: View? -> onItemClick(position, view) }
        }
    }

    companion object {
        private const val TAG = "hashtag_fragment"

        fun popBackStack(context: Context) {
            // A Context that is not an AppCompatActivity throws ClassCastException here, as it
            // does in show and isShowing.
            val activity = context as AppCompatActivity
            if (ActivityUtils.isActivityFinishing(activity)) {
                return
            }

            val fm = activity.supportFragmentManager
            // The pop is asynchronous and happens only when an entry exists, so an empty back
            // stack is a no-op.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
            }
        }

        fun show(
            context: Context,
            @IdRes layout: Int,
            hashtag: Hashtag,
            @DrawableRes bgId: Int,
            isFromCast: Boolean
        ): HashtagFragment {

            // The four animations are enter, exit, pop-enter and pop-exit. commit() only schedules
            // the transaction, so the returned fragment is not yet attached when this returns.
            val hashtagFragment = newInstance(hashtag, bgId, isFromCast)
            (context as AppCompatActivity)
                .supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.object_slide_up,
                    R.animator.object_slide_down,
                    R.animator.object_slide_up,
                    R.animator.object_slide_down
                )
                .add(
                    layout,
                    hashtagFragment,
                    getFragmentTag()
                )
                .addToBackStack(null)
                .commit()

            return hashtagFragment
        }

        fun getFragmentTag(): String {
            return TAG
        }

        fun isShowing(context: Context): Boolean {
            val activity = context as AppCompatActivity
            // The fragment counts as showing only while the activity is not finishing and a
            // fragment with this tag is in its manager.
            return !ActivityUtils.isActivityFinishing(activity)
                    && activity.supportFragmentManager.findFragmentByTag(getFragmentTag()) !== null
        }

        private fun newInstance(
            hashtag: Hashtag,
            @DrawableRes bgId: Int,
            isFromCast: Boolean
        ): HashtagFragment {
            return HashtagFragment().apply {
                // These keys must match the ones read in onViewCreated and showRelatedKeywords.
                arguments = Bundle().apply {
                    putParcelable("hashtag", hashtag)
                    putInt("hashtag_bg_id", bgId)
                    putBoolean("hashtag_is_from_cast", isFromCast)
                }
            }
        }
    }
}
