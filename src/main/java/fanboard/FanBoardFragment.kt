/*
 * Shows a user's fan board as a feed list and acts as the passive view for FanBoardPresenterImpl,
 * which receives the injected use cases and calls back through the FanBoardView methods to fill,
 * append, update or remove items in the FeedAdapter. User actions flow the other way: adapter
 * clicks go to the presenter's onFeedMenuClick, option-sheet picks return through a fragment
 * result keyed "FanBoardFragment", and editor or detail screens report back through one
 * activity-result launcher. The profile owner comes from the arguments set by newInstance and is
 * passed to most presenter calls. The binding exists only between onCreateView and onDestroyView,
 * where the presenter is also unsubscribed.
 */
package fanboard

import account.manager.AuthManager
import account.manager.ShareManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentFanBoardBinding
import app.dialog.ConfirmDialog
import app.feed.FeedAdapter
import app.interaction.FeedActions
import app.interaction.FeedLoader
import app.interaction.LikeUseCase
import app.interaction.PostLoader
import app.interaction.PostSaver
import app.util.ToastUtil
import app.util.createIntent
import bottomsheet.OptionMenuBottomSheet
import co.elvovik.R
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivity
import co.elvovik.settings.AppSettings
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import share.ShareUtils
import app.util.ToastUtil as ToastUtils
import co.elvovik.ActiveMenuFragment as BaseFragment

/**
 * 팬보드 화면
 */
class FanBoardFragment : Hilt_FanBoardFragment(), FanBoardView {

    @Inject
    lateinit var authManager: AuthManager

    // Use Case
    @Inject
    lateinit var getFeeds: FeedLoader

    @Inject
    lateinit var likeFeed: LikeUseCase

    @Inject
    lateinit var getPosts: PostLoader

    @Inject
    lateinit var savePost: PostSaver

    @Inject
    lateinit var deleteFeed: FeedActions

    @Inject
    lateinit var getShareLink: ShareManager

    @Inject
    lateinit var commonSettings: AppSettings

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Only handed to the presenter; the fragment itself never adds to or clears this container.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    private var _binding: FragmentFanBoardBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so every view callback and
     * getFeedList must only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use, which needs all injected fields already set; the first access in normal
     * flow is setProfileOwner in onViewCreated.
     */
    private val presenter: FanBoardPresenter by lazy {
        FanBoardPresenterImpl(
            this,
            authManager,
            getFeeds,
            likeFeed,
            getPosts,
            savePost,
            deleteFeed,
            getShareLink,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Falls back to a default Author when the arguments lack "key_arg_user", so callers that skip
     * newInstance still get a non-null owner.
     */
    private val profileOwner: Author by lazy { arguments?.getParcelable<Author>("key_arg_user") ?: Author() }

    private val glideRequests by lazy { Glide.with(this) }

    /**
     * Registered as a field initializer because a launcher must be registered before the fragment
     * is created; editor and detail screens both report back here.
     */
    private val addEditPostLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) {
        handleAddEditPostResult(it)
    }

    private fun handleAddEditPostResult(result: ActivityResult) {
        // A result with no Intent, such as a plain back press, carries no extras to act on and is
        // ignored whatever its code.
        if (result.data == null) return
        when (result.resultCode) {
            // RESULT_OK is -1; an edited or newly created post comes back under "POST" and the
            // presenter merges it into the current adapter list.
            Activity.RESULT_OK -> if (result.data?.hasExtra("POST") == true) {
                val post = result.data?.getParcelableExtra<Post>("POST")
                presenter.onFeedContentEdited(
                    feeds = getFeedList(),
                    post = post,
                    profileOwner = profileOwner
                )
            }

            // post deleted
            2 -> if (result.data?.hasExtra("key_deleted_post_id") == true) {
                val deletedPostId = result.data?.getStringExtra("key_deleted_post_id")
                presenter.removeFeedsMatching(getFeedList(), deletedPostId)
            }

            // author blocked
            3 -> if (result.data?.hasExtra("key_user_id") == true) {
                // A missing id yields -1, which is still passed on to the presenter.
                val userId = result.data?.getIntExtra("key_user_id", -1) ?: -1
                presenter.removeFeedsByAuthor(getFeedList(), userId)
            }
        }
    }

    private fun getFeedList(): List<Feed> {
        // Returns an empty list when the adapter is missing or of another type, so presenter calls
        // never get null.
        return (binding.rvFeeds.adapter as? FeedAdapter)?.getFeeds() ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives picks from OptionMenuBottomSheet instances shown with the same
        // "FanBoardFragment" request key by showFeedMenu and showVisibleOptionLabel.
        setFragmentResultListener("FanBoardFragment") { _, bundle ->
            val itemId = bundle.getString("key_item_id") ?: ""
            // An absent item id becomes an empty string, which matches no feed, so selectedFeed is
            // null and that null is handed to the presenter.
            val selectedFeed = getFeedList().find { it.id == itemId }
            when (bundle.getInt("bundle_key_res_id")) {
                R.string.common_edit -> presenter.onClickEdit(selectedFeed)
                // Delete alone goes through a confirmation dialog; the other choices act at once.
                R.string.common_delete -> showDeleteDialog(itemId)
                R.string.visible_option -> presenter.showVisibleOption(selectedFeed)
                R.string.all_visible -> presenter.changeVisibleOption(selectedFeed, visibleOption = "ALL")
                R.string.only_fan -> presenter.changeVisibleOption(selectedFeed, visibleOption = "ONLYFAN")
                R.string.only_me -> presenter.changeVisibleOption(selectedFeed, visibleOption = "ONLYME")
            }
        }
    }

    private fun showDeleteDialog(itemId: String) {
        ConfirmDialog(
            context = requireContext(),
            title = getString(R.string.common_delete),
            message = getString(R.string.popup_delete_contents_q)
        ).apply {
            setConfirmListener {
                // The feed is looked up again on confirm because the list may have changed while
                // the dialog was open.
                val selectedFeed = getFeedList().find { it.id == itemId }
                presenter.onClickDelete(getFeedList(), selectedFeed)
                dismiss()
            }
        }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFanBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unsubscribed before the binding is cleared so pending work is stopped before binding
        // becomes unusable.
        presenter.unsubscribe()
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.setProfileOwner(profileOwner)

        // RecyclerView
        binding.rvFeeds.itemAnimator = null
        binding.rvFeeds.layoutManager = LinearLayoutManager(requireContext())
        // Menu clicks on a feed go straight to the presenter, which decides which menu or screen
        // to show; URLs open in a web view titled with the detail-information string.
        binding.rvFeeds.adapter = FeedAdapter(
            glide = glideRequests,
            clickListener = presenter::onFeedMenuClick,
            operatorIds = commonSettings.officialOperatorIds,
            onClickUrl = { url ->
                ToastUtil.openWebView(
                    this,
                    getString(R.string.common_detail_information),
                    url
                )
            }
        )

        //  Nested Scroll
        binding.nestedScrollView.setOnScrollChangeListener(::onFeedListScrolled)

        // Loads the first page; later pages come from the scroll listener.
        presenter.loadFeeds(profileOwner)
    }

    override fun showFeeds(feeds: List<Feed>) {
        (binding.rvFeeds.adapter as? FeedAdapter)?.replaceFeeds(feeds)
    }

    override fun appendFeeds(feeds: List<Feed>) {
        (binding.rvFeeds.adapter as? FeedAdapter)?.add(feeds)
    }

    override fun removeFeedFromList(feed: Feed) {
        (binding.rvFeeds.adapter as? FeedAdapter)?.removeFeed(feed)
    }

    override fun openFeedEditor(newFeed: Feed) {
        (binding.rvFeeds.adapter as? FeedAdapter)?.updateFeed(newFeed)
    }

    private fun onFeedListScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content: View? = v.getChildAt(v.childCount - 1)
        if (content != null) {
            // Fires when the scroll reaches the bottom while moving down; for content 2000 px tall
            // in an 800 px view, any downward scroll reaching scrollY 1200 requests more, and each
            // such event calls again.
            if (scrollY >= (content.measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                presenter.loadMoreFeeds(profileOwner)
            }
        }
    }

    override fun showPostInputView(nickName: String?, isMine: Boolean) {
        // The presenter shows the input row to visitors of the board, with their profile image;
        // when hidden it gets no click handler.
        binding.postInputView.setVisibility(if (isMine) View.VISIBLE else View.GONE)
        if (isMine) {
            binding.postInputView.bind(nickName, false)
            binding.postInputView.tvFeedInputHint.setOnClickListener(::onPostInputClicked)
        }
    }

    override fun openProfile(userId: Int) {
        // Only the user id is known here, so a bare Author built from it is passed to the profile
        // screen.
        UserMgr.startProfile(
            activity = requireActivity(),
            user = Author(userId),
            from = "profile"
        )
    }

    override fun openPostEditor(post: Post) {
        val intent = createIntent(
            requireActivity(),
            AddEditFanPostActivity::class.java,
            arrayOf(
                "key_profile_owner" to profileOwner,
                "key_post" to post
            )
        )
        // Sends the post with the owner so the editor opens in edit mode; the result arrives in
        // handleAddEditPostResult.
        addEditPostLauncher.launch(intent)
    }

    private fun onPostInputClicked(v: View) {
        val intent = createIntent(
            requireActivity(),
            AddEditFanPostActivity::class.java,
            arrayOf("key_profile_owner" to profileOwner)
        )
        addEditPostLauncher.launch(intent)
    }

    override fun showPostContent(post: Post, showCommentVisible: Boolean) {
        val intent = createIntent(
            requireActivity(),
            PostDetailsActivity::class.java,
            arrayOf(
                "key_post" to post,
                "key_input_comment" to showCommentVisible
            )
        )
        // The details screen also reports through the add/edit launcher, so its delete and block
        // result codes reach the same handler.
        addEditPostLauncher.launch(intent)
    }

    override fun shareFeedLink(shareUrl: String, contentType: String, authorNickname: String?) {
        // Skipped when the fragment is detached; a null nickname is sent as an empty string.
        context?.let {
            ShareUtils.share(it, shareUrl, contentType, authorNickname.orEmpty())
        }
    }

    override fun setEmptyState(isEmpty: Boolean) {
        binding.grpEmptyContents.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
    }

    override fun showVisibleOptionLabel(feedId: String, currentOption: Int) {
        // Uses the same request key as the feed menu, so the chosen label comes back to the
        // listener in onCreate and maps to "ALL", "ONLYFAN" or "ONLYME".
        OptionMenuBottomSheet.newInstance(
            "FanBoardFragment",
            feedId,
            R.string.visible_option_setting,
            currentOption,
            R.string.all_visible,
            R.string.only_fan,
            R.string.only_me
        ).show(parentFragmentManager, "OptionMenuBottomSheet")
    }

    override fun showToast(@StringRes stringRes: Int, vararg args: String) {
        // The resource string acts as a format pattern, with args filling its placeholders in
        // order.
        ToastUtils.showToast(this, getString(stringRes).format(*args))
    }

    override fun showFeedMenu(feed: Feed, @StringRes title: Int, @StringRes selected: Int, vararg resList: Int) {
        // The feed id travels as the item id that the onCreate listener reads back under
        // "key_item_id".
        OptionMenuBottomSheet.newInstance("FanBoardFragment", feed.id, title, selected, *resList)
            .show(parentFragmentManager, "OptionMenuBottomSheet")
    }

    companion object {

        fun newInstance(user: Author): FanBoardFragment {
            return FanBoardFragment().apply {
                // Stores the user under the key that profileOwner reads, so the board shows this
                // user's feeds.
                arguments = bundleOf("key_arg_user" to user)
            }
        }
    }
}
