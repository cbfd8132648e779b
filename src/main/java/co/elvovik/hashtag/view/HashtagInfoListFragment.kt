/*
 * Shows a paged, pull-to-refresh list of hashtags from HashtagInfoListViewModel and lets the user
 * open a hashtag screen or toggle following it. The binding is inflated in onCreateView, which
 * also starts the first load. onViewCreated then attaches the adapter and scroll listener and
 * observes two streams: the full list replaces the adapter's items, and each single follow change
 * patches the matching row and sets the host activity's result to a summary of followed tags. The
 * binding exists only between onCreateView and onDestroyView.
 */
package co.elvovik.hashtag.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.EndlessScrollListener
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.presenter.HashtagInfoListViewModel
import co.elvovik.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HashtagInfoListFragmentBinding
import app.databinding.HashtagItemBinding
import clicks.clicks
import app.util.SupportUtils
import app.util.createIntent
import app.util.scrollToTop
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class HashtagInfoListFragment : Hilt_HashtagInfoListFragment() {

    /**
     * Both helpers cast the context to AppCompatActivity, so passing a non-activity context throws
     * ClassCastException.
     */
    companion object HashtagFragmentHelper {

        private const val TAG_HASHTAG_FRAGMENT = "hashtag_info_list_fragment"
        private const val SPAN_COUNT = 8

        /**
         * Pops only the top back stack entry, whatever fragment it holds. Does nothing if the
         * activity is finishing or the stack is empty.
         */
        fun dismiss(context: Context) {
            val activity = context as AppCompatActivity
            if (SupportUtils.isActivityFinishing(activity)) return

            val manager = activity.supportFragmentManager
            if (manager.backStackEntryCount > 0) {
                manager.popBackStack()
            }
        }

        /**
         * True only while a fragment with this tag is registered in the activity's fragment
         * manager and the activity is not finishing.
         */
        fun isShowing(context: Context): Boolean {
            val activity = context as AppCompatActivity
            return !SupportUtils.isActivityFinishing(activity) && activity.supportFragmentManager.findFragmentByTag(
                TAG_HASHTAG_FRAGMENT
            ) != null
        }
    }

    private val viewModel: HashtagInfoListViewModel by viewModels()
    private var binding: HashtagInfoListFragmentBinding? = null

    /**
     * Lives on the fragment rather than the view, so the same adapter and its items survive view
     * recreation and are reattached in onViewCreated.
     */
    private val adapter by lazy {
        HashtagAdapter(
            onItemClicked = { hashtag ->
                activity?.run {
                    val intent = createIntent<HashtagActivity>("hashtag" to hashtag)
                    startActivity(intent)
                    overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
                }
            },
            onFollowClicked = { hashtag ->
                viewModel.toggleFollow(hashtag) {
                    activity?.let {
                        LoginManager.openLoginActivity(it)
                    }
                }
            }
        )
    }

    // Loads more items while scrolling and shows the divider line once the list is dragged or away from the top.
    private val scrollListener by lazy {
        // Hands the listener the constant and a reference to the loader, so further pages are
        // requested from inside the listener as the list scrolls.
        object : EndlessScrollListener(SPAN_COUNT, viewModel::loadFollowingHashtags) {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        requireBinding().divider.isVisible = true
                    }
                    else -> {
                        // canScrollVertically(-1) is false only at the very top, so once scrolling
                        // settles the divider stays visible only while content is scrolled up.
                        requireBinding().divider.isVisible = recyclerView.canScrollVertically(-1)
                    }
                }
            }
        }
    }

    /**
     * Throws NullPointerException outside the view lifecycle, for example from a callback arriving
     * after onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HashtagInfoListFragmentBinding.inflate(inflater, container, false)
        requireBinding().run {
            lifecycleOwner = viewLifecycleOwner
        }
        // Runs on every view creation, so returning from the back stack triggers another load.
        viewModel.loadFollowingHashtags()
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Must happen before binding is nulled, since requireBinding fails afterwards.
        requireBinding().recyclerHashtags.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().run {
            recyclerHashtags.run {
                adapter = this@HashtagInfoListFragment.adapter
                addOnScrollListener(scrollListener)
                // Delayed so the scroll runs after the adapter's first layout pass.
                postDelayed({ this.scrollToTop() }, 100)
            }

            swipeRefresh.setOnRefreshListener {
                viewModel.reload()
                // The swipe spinner is hidden at once; the loading state is driven by the observer
                // below instead.
                swipeRefresh.isRefreshing = false
            }
        }

        viewModel.run {
            followingHashtags.observe(viewLifecycleOwner, Observer {
                // An empty list is treated as still loading, so the refreshing state stays on
                // until items arrive.
                requireBinding().setRefreshing(it.isEmpty())
                adapter.setItems(it)
            })

            followedHashtag.observe(viewLifecycleOwner) {
                adapter.updateFollowState(it)

                activity?.run {
                    val intent = Intent()
                    // The result extra carries the string built by getFollowedHashtag, not Hashtag
                    // objects.
                    intent.putExtra("following_hashtags", adapter.getFollowedHashtag())

                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }
    }

    private class HashtagAdapter(
        private val onItemClicked: (Hashtag) -> Unit,
        private val onFollowClicked: (Hashtag) -> Unit
    ) : BindingAdapter<Hashtag, HashtagItemBinding>(R.layout.item_hashtag_info, 9 /* data binding variable id of the item */) {

        override fun onBindViewHolder(holder: BindingViewHolder<HashtagItemBinding>, pos: Int) {
            holder.binding.run {
                val hashtag = items[pos]
                val isFollowed = hashtag.isFollow

                this.hashtag = hashtag

                root.setOnClickListener {
                    AnalyticsManager.trackEvent(
                        "hashtag", mapOf(
                            "Location" to "search",
                            "location_detail" to "search_result"
                        ), AnalyticsProvider.AMPLITUDE
                    )
                    // Reads items[pos] at click time, while the follow button uses the hashtag
                    // captured at bind time.
                    onItemClicked(items[pos])
                }

                btnAction.run {
                    isSelected = isFollowed
                    setText(if (isFollowed) R.string.common_following else R.string.common_follow_new)
                    clicks(action = { onFollowClicked(hashtag) })
                }
            }
        }

        /**
         * Keeps at most the first ten followed tags in list order. For example, followed tags a
         * and b give "#a, #b".
         */
        fun getFollowedHashtag() = items.filter { it.isFollow }.take(10).joinToString(", ") {
            "#${it.name}"
        }

        /**
         * Mutates the stored item in place and rebinds every row whose id matches, so duplicate
         * ids are all updated.
         */
        fun updateFollowState(followTag: Hashtag) {
            items.forEachIndexed { index, item ->
                if (item.id == followTag.id) {
                    item.isFollow = followTag.isFollow
                    notifyItemChanged(index)
                }
            }
        }
    }
}
