/*
 * Shows a DJ's profile board: a feed list that pages on scroll, content-type and cast-source
 * filters, an on-air banner and, for the owner, a post input. The fragment passes its injected use
 * cases to a lazily built DjBoardPresenter and acts as its FeedView. User actions go to the
 * presenter, which calls the view methods here to change the adapter or open screens. Menu choices
 * come back as a fragment result and editor results through one activity-result launcher. Every
 * edit reads the current list from the adapter instead of keeping a copy of its own.
 */
package app.feed

import account.manager.AuthManager
import account.manager.ShareManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.GetCasts
import app.databinding.FragmentDjBoardBinding
import app.dialog.ConfirmDialog
import app.events.EventBus
import app.interaction.FeedActions
import app.interaction.FeedLoader
import app.interaction.LikeUseCase
import app.interaction.PinUseCase
import app.interaction.PostLoader
import app.userlist.sponsor.ProfileUseCase
import app.util.ToastUtil
import app.util.createIntent
import bottomsheet.OptionMenuBottomSheet
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.addedit.EditCastActivity
import co.elvovik.core.model.cast.CastSource
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivity
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity
import co.elvovik.settings.AppSettings
import co.elvovik.talk.TalkManager
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.ListenLiveUseCase
import rx.RxSchedulers
import share.ShareUtils
import talk.usecase.GetTalks
import app.util.ToastUtil as ToastUtils
import co.elvovik.ActiveMenuFragment as BaseFragment

/**
 * DJ 보드: the first profile tab, with the DJ's posts, casts and talks (filtered by type), the
 * DJ's live now on air and, on one's own board, the post input.
 */
class DjBoardFragment : Hilt_DjBoardFragment(), FeedView {

    /**
     * Injected fields are handed straight to the presenter's constructor, so they must be set
     * before presenter is first read.
     */
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var getUsers: ProfileUseCase

    @Inject
    lateinit var getLives: ListenLiveUseCase

    @Inject
    lateinit var getFeeds: FeedLoader

    @Inject
    lateinit var likeFeed: LikeUseCase

    @Inject
    lateinit var pinFeed: PinUseCase

    @Inject
    lateinit var getCasts: GetCasts

    @Inject
    lateinit var getTalks: GetTalks

    @Inject
    lateinit var getPosts: PostLoader

    @Inject
    lateinit var deleteFeed: FeedActions

    @Inject
    lateinit var getShareLink: ShareManager

    /**
     * Not passed to the presenter. The fragment itself reads operator ids from it when it builds
     * the adapter.
     */
    @Inject
    lateinit var commonSettings: AppSettings

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var rxEventBus: EventBus

    private var _binding: FragmentDjBoardBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding. feedAdapter reads _binding instead, so calls
     * made without a view see null.
     */
    private val binding get() = _binding!!

    /**
     * Built on first read, at the latest in onViewCreated, where the adapter's clickListener and
     * onAuthorClick both reach it.
     */
    private val presenter: DjBoardPresenter by lazy {
        DjBoardPresenter(
            this,
            authManager,
            getUsers,
            getLives,
            getFeeds,
            likeFeed,
            pinFeed,
            getCasts,
            getTalks,
            getPosts,
            deleteFeed,
            getShareLink,
            rxSchedulers,
            disposable,
            rxEventBus
        )
    }

    /**
     * A missing argument or a null user gives an empty Author. showProfileHeader compares that
     * Author's id with the signed-in user.
     */
    private val profileOwner: Author by lazy { arguments?.getParcelable<Author>("key_arg_user") ?: Author() }

    /**
     * Content type and cast source of the chosen filter; null means all.
     */
    private var contentType: String? = null
    private var castSource: String? = null

    /**
     * Registered when the fragment is constructed, because the activity-result API requires
     * registration before the fragment is created. Every editor and the post details screen are
     * opened through this launcher so that onContentResult receives their results.
     */
    private val contentLauncher = registerForActivityResult(StartActivityForResult(), ::onContentResult)

    /**
     * Null before onCreateView, after onDestroyView, or if the adapter is of another type.
     */
    private val feedAdapter: FeedAdapter?
        get() = _binding?.rvFeeds?.adapter as? FeedAdapter

    /**
     * Gives an empty list when there is no adapter, so list edits then find nothing.
     */
    private fun feedList(): List<Feed> = feedAdapter?.getFeeds() ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request key matches the first argument of OptionMenuBottomSheet.newInstance in
        // showMenu; the bundle carries the chosen string resource and the feed id.
        setFragmentResultListener("DjBoardFragment") { _, bundle ->
            val feedId = bundle.getString("key_item_id") ?: ""
            // null when no feed currently shown has this id. The edit branch passes that null to
            // the presenter.
            val feed = feedList().find { it.id == feedId }
            // Unknown resource ids do nothing. The pin calls pass the current list, the id, the
            // wanted pin state and false; showPinError later repeats a pin with true as the last
            // flag.
            when (bundle.getInt("bundle_key_res_id")) {
                R.string.add_pin -> presenter.onClickPin(feedList(), feedId, true, false)
                R.string.remove_pin -> presenter.onClickPin(feedList(), feedId, false, false)
                R.string.common_edit -> presenter.onFeedClick(feed)
                R.string.common_delete -> confirmDelete(feedId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDjBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, adapter updates such as refreshFeed change rows without change
        // animations.
        binding.rvFeeds.itemAnimator = null
        binding.rvFeeds.layoutManager = LinearLayoutManager(requireContext())
        // clickListener forwards the adapter's action code and feed to presenter.updateFeed.
        // showFeedDetail uses the same path with code 2, and shareFeed with code 5.
        binding.rvFeeds.adapter = FeedAdapter(
            glide = Glide.with(this),
            operatorIds = commonSettings.officialOperatorIds,
            clickListener = presenter::updateFeed,
            onClickUrl = { url -> ToastUtil.openWebView(this, getString(R.string.common_detail_information), url) }
        )
        // Paging is driven by the outer NestedScrollView, not by the RecyclerView.
        binding.scrollView.setOnScrollChangeListener(::onScrolled)
        // These stay hidden until showLivePreview, showPostInputView or the cast filter in
        // onFilterChanged turns them on.
        binding.onAirBannerView.isVisible = false
        binding.postInputView.isVisible = false
        binding.rgrpCasts.isVisible = false
        binding.rgrpContents.setOnCheckedChangeListener { _, checkedId -> onFilterChanged(checkedId) }
        binding.rgrpCasts.setOnCheckedChangeListener { _, checkedId -> onCastSourceChanged(checkedId) }

        // Starts loading the board for its owner. The presenter answers through the view methods
        // below.
        presenter.onAuthorClick(profileOwner)
    }

    override fun onDestroyView() {
        // Called before _binding is cleared, so the presenter is told to stop while the view still
        // exists.
        presenter.unsubscribe()
        super.onDestroyView()
        _binding = null
    }

    private fun onFilterChanged(checkedId: Int) {
        // Any other checked id gives null, which stands for all content types.
        contentType = when (checkedId) {
            R.id.rbtn_cast -> "CAST"
            R.id.rbtn_talk -> "TALK"
            R.id.rbtn_post -> "POST"
            else -> null
        }
        // The cast-source row shows only under the cast filter. The chosen source stays in
        // castSource while the row is hidden and is still passed on with every reload.
        binding.rgrpCasts.isVisible = contentType == "CAST"
        presenter.getFeeds(contentType, castSource)
    }

    private fun onCastSourceChanged(checkedId: Int) {
        castSource = when (checkedId) {
            R.id.rbtn_cast_uploaded -> CastSource.GENERAL
            R.id.rbtn_cast_saved_live -> CastSource.FROM_LIVE
            else -> null
        }
        // Each filter change reloads through the presenter with both the type and the source.
        presenter.getFeeds(contentType, castSource)
    }

    private fun onScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The last child is the scrolled content. With no child there is nothing to page.
        val content = v.getChildAt(v.childCount - 1) ?: return
        // Loads more only when scrolling down at the bottom. For example, content 3000 px tall in
        // a 1000 px view triggers at scrollY 2000 or more. Every further downward scroll event at
        // the bottom calls this again.
        if (scrollY >= content.measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
            presenter.reloadFeeds(contentType, castSource)
        }
    }

    /**
     * Results of the editors and of the post details screen.
     */
    private fun onContentResult(result: ActivityResult) {
        // Results without data, including plain cancels, are ignored.
        val data = result.data ?: return
        // Result codes other than RESULT_OK and 2 are ignored. Under RESULT_OK the first extra
        // found wins, checked in the order post, talk, cast.
        when (result.resultCode) {
            Activity.RESULT_OK -> when {
                data.hasExtra("POST") -> presenter.addPost(feedList(), data.getParcelableExtra("POST"), "POST")
                data.hasExtra("TALK") -> presenter.addTalkItem(feedList(), data.getParcelableExtra("TALK"))
                data.hasExtra("cast_item") -> presenter.addCastItem(feedList(), data.getParcelableExtra("cast_item"))
            }
            // post deleted
            2 -> presenter.showFeeds(feedList(), data.getStringExtra("key_deleted_post_id"))
        }
    }

    private fun confirmDelete(feedId: String) {
        ConfirmDialog(requireContext(), getString(R.string.common_delete), getString(R.string.popup_delete_contents_q)).apply {
            setConfirmAction {
                // Looks the feed up again on confirm, so a feed removed in the meantime reaches
                // the presenter as null.
                presenter.replaceFeed(feedList(), feedList().find { it.id == feedId })
                dismiss()
            }
        }.show()
    }

    private fun launch(intent: Intent) = contentLauncher.launch(intent)

    override fun showPostDetail(post: Post) = openPost(post, false)

    override fun showCast(cast: CastItem) = openCast(cast.id, false)

    /**
     * The numbers passed to updateFeed are action codes, the same ones the adapter's clickListener
     * sends.
     */
    override fun showFeedDetail(feed: Feed) = presenter.updateFeed(2, feed)

    override fun updatePinState(post: Post, isPin: Boolean) {
        // Matches the feed's contentId against the post id, not the feed id. A post that is not
        // shown changes nothing.
        feedList().find { it.contentId == post.id }?.let { refreshFeed(it.copy(isPin = isPin)) }
    }

    override fun showTalk(talk: TalkItem) = openTalk(talk.id, false)

    /**
     * The presenter passes whether the board is empty.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding.grpEmptyContents.isVisible = isRefreshing
    }

    /**
     * The presenter passes the id of a feed's author, whose profile opens.
     */
    override fun showEmptyState(type: Int) {
        UserMgr.startProfile(activity = activity, user = Author(type), location = "dj_board")
    }

    /**
     * The next page, added after the feeds shown.
     */
    override fun showFeedList(mutableList: List<Feed>) {
        feedAdapter?.add(mutableList)
    }

    /**
     * The whole list, replacing the feeds shown.
     */
    override fun appendFeeds(mutableList: List<Feed>) {
        feedAdapter?.replaceFeeds(mutableList)
    }

    override fun updateLikeState(position: Int, isLiked: Boolean) {
        // A position outside the current list is ignored. The row is updated through a copy of the
        // feed, not changed in place.
        feedList().getOrNull(position)?.let { refreshFeed(it.copy(likeStatus = isLiked)) }
    }

    override fun showLivePreview(preListInfo: PreviewLive) {
        binding.onAirBannerView.isVisible = true
        binding.onAirBannerView.bind(preListInfo.imageUrl, preListInfo.title, preListInfo.memberCount)
        // A tap opens the live by its id through the presenter.
        binding.onAirBannerView.setOnClickListener { presenter.openTab(requireActivity(), preListInfo.id) }
    }

    override fun showMessage(message: String) {
        ToastUtils.showToast(this, message)
    }

    override fun showToast(@StringRes stringRes: Int, vararg args: String) {
        // The string resource is formatted with the given values, so a "%s" in it takes args[0].
        ToastUtils.showToast(this, getString(stringRes).format(*args))
    }

    override fun showFeedOptions(feed: Feed, userId: Int, position: Int, @StringRes vararg menus: Int) {
        // The key "DjBoardFragment" must match the listener registered in onCreate, or the chosen
        // item is lost.
        OptionMenuBottomSheet.newInstance("DjBoardFragment", feed.id, userId, position, *menus)
            .show(parentFragmentManager, "OptionMenuBottomSheet")
    }

    override fun showShareDialog(title: String, subject: String, url: String) {
        // Does nothing while the fragment has no context.
        context?.let { ShareUtils.share(it, title, subject, url) }
    }

    override fun updateFollowState(position: Int, newFollowing: Boolean) {
        feedList().getOrNull(position)?.let { refreshFeed(it.copy(isSubscribed = newFollowing)) }
    }

    override fun shareFeed(feed: Feed) = presenter.updateFeed(5, feed)

    /**
     * On one's own board the post input shows with one's picture; other boards hide it.
     */
    override fun showPostInputView(postInputShow: String?, isShow: Boolean) {
        binding.postInputView.isVisible = isShow
        if (isShow) {
            binding.postInputView.bind(postInputShow)
            binding.postInputView.tvFeedInputHint.setOnClickListener { openNewPost() }
            binding.postInputView.viewUploadImg.setOnClickListener { openNewPost() }
        }
    }

    private fun openNewPost() {
        launch(createIntent(requireActivity(), AddEditDjPostActivity::class.java, "key_profile_owner" to profileOwner))
    }

    override fun showProfileHeader(profileUrl: String?, showLiveInfo: Boolean) {
        // The post input shows only when the board owner's id equals the signed-in user's id.
        showPostInputView(profileUrl, profileOwner.id == authManager.getUserId())
        // Hides the banner only when told to. A true flag leaves the banner as it was.
        if (!showLiveInfo) binding.onAirBannerView.isVisible = false
    }

    override fun openCastEditor(cast: CastItem) {
        launch(createIntent(requireActivity(), EditCastActivity::class.java, "cast_item" to cast))
    }

    override fun openTalkEditor(talk: TalkItem) {
        launch(createIntent(requireActivity(), TalkSingleActivity::class.java, "spoon_talk_item" to talk, "key_edit_mode" to true))
    }

    override fun openPostEditor(post: Post) {
        launch(createIntent(requireActivity(), AddEditDjPostActivity::class.java, "key_profile_owner" to profileOwner, "key_post" to post))
    }

    /**
     * [follow] opens the comments as well.
     */
    override fun openCast(castId: Int, follow: Boolean) {
        CastLauncher.showCastWithSourceById(activity, castId, follow)
    }

    override fun openTalk(talkId: Int, follow: Boolean) {
        TalkManager.loadTalkDetail(activity, talkId, follow)
    }

    override fun openPost(post: Post, follow: Boolean) {
        // follow is passed as key_input_comment to the details screen.
        launch(createIntent(requireActivity(), PostDetailsActivity::class.java, "key_post" to post, "key_input_comment" to follow))
    }

    override fun removeFeed(feed: Feed) {
        feedAdapter?.removeFeed(feed)
        // The empty state is recomputed from the list after the removal.
        binding.grpEmptyContents.isVisible = feedList().isEmpty()
    }

    override fun refreshFeed(feed: Feed) {
        feedAdapter?.updateFeed(feed)
    }

    override fun showMenu(feed: Feed, userId: Int, position: Int, @StringRes vararg menus: Int) =
        showFeedOptions(feed, userId, position, *menus)

    /**
     * Another feed is already pinned: pinning this one replaces it.
     */
    override fun showPinError(feedId: String) {
        ConfirmDialog(requireContext(), getString(R.string.add_pin), null).apply {
            setConfirmAction {
                // Confirming repeats the pin with true as the last flag, which replaces the feed
                // already pinned.
                presenter.onClickPin(feedList(), feedId, true, true)
                dismiss()
            }
        }.show()
    }

    companion object {
        fun newInstance(user: Author?): DjBoardFragment {
            return DjBoardFragment().apply {
                // A null user is stored as is, and profileOwner then falls back to an empty
                // Author.
                arguments = bundleOf("key_arg_user" to user)
            }
        }
    }
}
