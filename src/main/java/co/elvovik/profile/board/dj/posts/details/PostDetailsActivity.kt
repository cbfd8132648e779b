/*
 * Shows one post with its comments and forwards every tap, text change and menu choice to a
 * presenter. The presenter answers through the view methods below, which redraw the screen. The
 * comment list is shared with CommentAdapter: the adapter changes it, and the activity checks
 * whether it is empty to toggle the empty label. Option sheets return their picks through fragment
 * result listeners, each keyed by a request string and dispatched on the chosen string resource
 * id. Reporting and blocking go through a view model whose flows are collected while the activity
 * lives.
 */
package co.elvovik.profile.board.dj.posts.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import account.manager.AuthManager
import account.manager.ShareManager
import app.databinding.ActivityPostDetailsBinding
import app.dialog.ConfirmDialog
import app.dialog3.ReportMenuDialog
import app.events.EventBus
import app.feed.toCdnImgUrl
import app.interaction.CommentLoader
import app.interaction.FeedActions
import app.interaction.LikeUseCase
import app.interaction.PostCommentUseCase
import app.interaction.PostLoader
import app.interaction.PostSaver
import app.userlist.sponsor.ProfileUseCase
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis
import bottomsheet.OptionMenuBottomSheet
import co.elvovik.R
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.feed.Reply
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.AppSettings
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import keyboard.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.launch
import report.ReportMenu
import rx.RxSchedulers
import share.ShareUtils
import toast.toast

/**
 * 포스트 상세: the post with its like, share and menu, its comments and replies, and the comment
 * input with mentions. Started with "key_post" (and "key_input_comment") from the boards, or with
 * "key_post_id" from pushes and deep links. Returns RESULT_OK with "POST" after an edit, 2 with
 * "key_deleted_post_id" after a delete and 3 with "key_user_id" after blocking the author.
 */
@AndroidEntryPoint
class PostDetailsActivity : PostDetailsActivityBase(), PostDetailsView, ProfileActionListener {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var commentLoader: CommentLoader

    /**
     * The same container goes to the presenter, so clearing it in onDestroy also ends the
     * presenter's subscriptions.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var feedActions: FeedActions

    @Inject
    lateinit var likeUseCase: LikeUseCase

    @Inject
    lateinit var postCommentUseCase: PostCommentUseCase

    @Inject
    lateinit var postLoader: PostLoader

    @Inject
    lateinit var postSaver: PostSaver

    @Inject
    lateinit var profileUseCase: ProfileUseCase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var shareManager: ShareManager

    /**
     * Assigned first in onCreate; nearly every view callback below reads it, so nothing may touch
     * the presenter before that line.
     */
    private lateinit var binding: ActivityPostDetailsBinding

    /**
     * Lazy, so it is built on first use in onCreate, after super.onCreate has let Hilt fill the
     * injected fields it takes.
     */
    private val presenter: PostDetailsPresenter by lazy {
        PostDetailsPresenter(
            this,
            authManager,
            postLoader,
            postSaver,
            shareManager,
            likeUseCase,
            postCommentUseCase,
            feedActions,
            commentLoader,
            profileUseCase,
            rxSchedulers,
            disposable,
            eventBus
        )
    }

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes while the
     * presenter is rebuilt.
     */
    private val viewModel: PostDetailsViewModel by viewModels()

    /**
     * This instance is handed to CommentAdapter; the emptiness checks below read it after each
     * adapter call, so it must stay the same list object.
     */
    private val comments = mutableListOf<Comment>()
    private lateinit var commentAdapter: CommentAdapter

    /**
     * Null until showPostDetail runs; click handlers and menu listeners that need it return early
     * while it is null.
     */
    private var post: Post? = null
    /**
     * Set by showReportResult and passed back to the presenter on every send.
     */
    private var commentCount = 0

    /**
     * The post menu the presenter chose for this viewer (string resource ids).
     */
    private var postMenus = intArrayOf()

    /**
     * Only a RESULT_OK carrying a "POST" counts; anything else leaves the screen as it was.
     */
    private val editorLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val edited = result.data?.getParcelableExtra<Post>("POST")
        if (result.resultCode == Activity.RESULT_OK && edited != null) {
            // The old comments are dropped before the presenter reloads, so the edited post does
            // not show them twice.
            comments.clear()
            commentAdapter.notifyDataSetChanged()
            presenter.init(edited)
            // Marks the caller's result as edited even if the user then just closes this screen.
            setResult(Activity.RESULT_OK, Intent().putExtra("POST", edited))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        setupMenus()
        setupReportMenu()
        observeViewModel()

        // Absent extras fall back to null, -1 and false, so either "key_post" or "key_post_id" has
        // to identify the post.
        presenter.init(
            intent.getParcelableExtra("key_post"),
            intent.getIntExtra("key_post_id", -1),
            intent.getBooleanExtra("key_input_comment", false)
        )
    }

    /**
     * Cleared before super.onDestroy so no pending result reaches views that are being torn down;
     * clear() keeps the container usable.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun setupViews() {
        val glide = Glide.with(this)
        commentAdapter = CommentAdapter(
            glide = glide,
            comments = comments,
            replyClickListener = { comment, reply -> presenter.onClickReply(comment, reply) },
            moreReplyClickListener = { comment -> presenter.onClickComment(comment) },
            longClickListener = { comment, reply -> presenter.onClickReportReply(comment, reply) },
            navigateUserProfileListener = { userId -> presenter.onClickBlockUser(userId) },
            onUrlClick = { url -> ToastUtil.openUrl(this, getString(R.string.common_detail_information), url) }
        )
        binding.rvComments.layoutManager = LinearLayoutManager(this)
        // The list lays out inside the NestedScrollView, so the outer view scrolls and onScrolled
        // detects the end for paging.
        binding.rvComments.isNestedScrollingEnabled = false
        // No item animator, so the frequent notifyDataSetChanged calls redraw without animation.
        binding.rvComments.itemAnimator = null
        binding.rvComments.adapter = commentAdapter
        binding.nestedScrollView.setOnScrollChangeListener(::onScrolled)

        // Skipped when nobody is signed in or the user has no profile url.
        authManager.userItem?.profileUrl?.let { ImageLoader.loadCenterCrop(glide, binding.ivMyProfile, it) }
        binding.vpUsers.adapter = CommentPagerAdapter(this)
        // Starts with mentions hidden, no reply banner and Send disabled until the presenter
        // decides otherwise.
        showMentionUsers(false)
        showEditing(false)
        enableSendButton(false)

        binding.ivClose.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener {
            // False here; the follow confirmation in scrollToPosition sends the same text with
            // true.
            presenter.onClickSend(commentCount, binding.etComment.text.toString(), false)
        }
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the setText calls in setComment and showEditing,
                // passing the cursor so the presenter can find a mention being typed.
                presenter.onClickMentionUser(s?.toString() ?: "", binding.etComment.selectionStart)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        binding.ivCancelReplyingMention.setOnClickListener { presenter.onClickCancelReplyingMention(true) }
        binding.feedFooter.ivLike.setOnClickListener { presenter.onClickCancelReply() }
        binding.feedFooter.ivShare.setOnClickListener { presenter.onClickAttachImage() }
        binding.feedFooter.ivComment.setOnClickListener { setComment(binding.etComment.text.toString(), binding.etComment.length()) }
        binding.tvTimeAndScope.setOnClickListener { presenter.onClickEmoji() }
        binding.btnMore.setOnClickListener {
            val id = post?.id?.toString() ?: return@setOnClickListener
            // The request key matches the "PostDetailsPost" listener in setupMenus, and the
            // options are whatever updateLikeStatus last stored.
            OptionMenuBottomSheet.newInstance("PostDetailsPost", id, R.string.common_detail_information, 0, *postMenus)
                .show(supportFragmentManager, "OptionMenuBottomSheet")
        }
        val openAuthor = { post?.let { presenter.onClickBlockUser(it.userId) } }
        binding.ivProfile.setOnClickListener { openAuthor() }
        binding.tvNickname.setOnClickListener { openAuthor() }
    }

    /**
     * Results of the option sheets: the post menu, its visibility and the comment or reply menu.
     */
    private fun setupMenus() {
        // Registered with this activity as lifecycle owner, so a pick is delivered once the
        // activity is started and the listener is dropped on destroy.
        supportFragmentManager.setFragmentResultListener("PostDetailsPost", this) { _, bundle ->
            val current = post ?: return@setFragmentResultListener
            // The sheet returns the string resource id of the chosen option, so each branch
            // compares resource ids.
            when (bundle.getInt("bundle_key_res_id")) {
                R.string.common_edit -> presenter.onClickBack()
                R.string.common_delete -> confirm(getString(R.string.popup_delete_contents_q)) {
                    presenter.delete(current.id.toString())
                }
                // The current visibility's resource goes in the argument that the post menu leaves
                // as 0.
                R.string.visible_option -> OptionMenuBottomSheet.newInstance(
                    "PostDetailsVisibility",
                    current.id.toString(),
                    R.string.visible_option_setting,
                    visibleOptionRes(current.visibleOption),
                    R.string.all_visible,
                    R.string.only_fan,
                    R.string.only_me
                ).show(supportFragmentManager, "OptionMenuBottomSheet")
                R.string.common_report -> viewModel.onClickReport()
                R.string.common_block -> confirm(getString(R.string.common_block)) {
                    viewModel.block(current.userId)
                }
            }
        }
        supportFragmentManager.setFragmentResultListener("PostDetailsVisibility", this) { _, bundle ->
            when (bundle.getInt("bundle_key_res_id")) {
                // These are the same strings that visibleOptionRes maps back to labels.
                R.string.all_visible -> presenter.onCommentDraftChanged("ALL")
                R.string.only_fan -> presenter.onCommentDraftChanged("ONLYFAN")
                R.string.only_me -> presenter.onCommentDraftChanged("ONLYME")
            }
        }
        supportFragmentManager.setFragmentResultListener("key_long_click_comment", this) { _, bundle ->
            val comment = commentAdapter.findComment(bundle.getString("key_item_id") ?: "")
            presenter.onClickMoreComment(comment, bundle.getInt("bundle_key_res_id"))
        }
        supportFragmentManager.setFragmentResultListener("key_long_click_reply", this) { _, bundle ->
            val (comment, reply) = commentAdapter.findCommentByReplyId(bundle.getString("key_item_id") ?: "")
            presenter.onClickMoreReply(comment, reply, bundle.getInt("bundle_key_res_id"))
        }
    }

    private fun setupReportMenu() {
        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, not when the view
            // detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val menus = viewModel.reportMenus
                // The dialog is composed only while the menu list is non-null and non-empty.
                if (menus?.isNotEmpty() == true) {
                    ReportMenuDialog(
                        menus.map { stringResource(id = it.titleRes) },
                        viewModel::hideReportPopup,
                    ) { index ->
                        val menu = menus[index]
                        when (menu) {
                            // ETC opens customer support instead of sending a report; every pick
                            // then hides the popup.
                            ReportMenu.ETC -> SupportUtils.openCustomerSupport(this@PostDetailsActivity)
                            else -> post?.let { viewModel.report(it.userId, menu) }
                        }
                        viewModel.hideReportPopup()
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.toastMessage.collect { it.show(this@PostDetailsActivity) }
        }
        lifecycleScope.launch {
            viewModel.blockEventsFlow.collect {
                // Result 3 carries the author id, or -1 if the post never loaded.
                setResult(3, Intent().putExtra("key_user_id", post?.userId ?: -1))
                finish()
            }
        }
    }

    private fun onScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = v.getChildAt(v.childCount - 1) ?: return
        // The content height minus the viewport height is the furthest scroll. For example, 3000 -
        // 1200 = 1800, so the next page is requested at scrollY 1800 or more, and only while
        // scrolling down.
        if (scrollY >= content.measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
            presenter.onLoadMore()
        }
    }

    private fun confirm(message: String, action: () -> Unit) {
        ConfirmDialog(this, getString(R.string.notification_title), message).apply {
            setConfirmAction {
                dismiss()
                // The dialog is dismissed before the action runs, so an action that finishes the
                // activity leaves no dialog open.
                action()
            }
            setCancelAction { dismiss() }
        }.show()
    }

    /**
     * Any other value, "ALL" included, shows as visible to all.
     */
    private fun visibleOptionRes(visibleOption: String) = when (visibleOption) {
        "ONLYME" -> R.string.only_me
        "ONLYFAN" -> R.string.only_fan
        else -> R.string.all_visible
    }

    override fun finish(post: Post?) {
        // With a null post the earlier result stays, such as the one set after an edit.
        post?.let { setResult(Activity.RESULT_OK, Intent().putExtra("POST", it)) }
        finish()
    }

    /**
     * Called when the comment needs a follow of the board owner (user [pos]); following sends it.
     */
    override fun scrollToPosition(pos: Int) {
        enableSendButton()
        ConfirmDialog(this, getString(R.string.common_follow), getString(R.string.result_write_only_fan)).apply {
            setConfirmAction {
                dismiss()
                // True means the user agreed to follow, and the same typed text is sent again.
                presenter.onClickSend(commentCount, binding.etComment.text.toString(), true)
            }
            setCancelAction { dismiss() }
        }.show()
    }

    override fun refreshComments() {
        commentAdapter.notifyDataSetChanged()
        binding.tvEmptyComments.isVisible = comments.isEmpty()
    }

    override fun showComments(comments: List<Comment>) {
        commentAdapter.addComments(comments)
        // Checks the shared field, not the parameter, because the adapter has just appended to it.
        binding.tvEmptyComments.isVisible = this.comments.isEmpty()
    }

    override fun setComment(comment: String, selStart: Int) {
        binding.etComment.setText(comment)
        // Clamps the cursor into the text. For example, 10 on a 4-character text becomes 4, and a
        // negative value becomes 0.
        binding.etComment.setSelection(selStart.coerceIn(0, comment.length))
        showKeyboard(binding.etComment)
    }

    override fun enableSendButton(enabled: Boolean) {
        binding.btnSend.isEnabled = enabled
    }

    /**
     * The mention candidates (fans, followings) under the input.
     */
    override fun showMentionUsers(isShow: Boolean) {
        binding.tabMention.isVisible = isShow
        binding.vpUsers.isVisible = isShow
    }

    /**
     * Called after a comment is deleted.
     */
    override fun showReplyComment(comment: Comment) {
        commentAdapter.removeComment(comment)
        binding.tvEmptyComments.isVisible = comments.isEmpty()
    }

    /**
     * The "replying to" banner above the input.
     */
    override fun showEditing(isEditing: Boolean, comment: String?) {
        binding.grpReplyingMention.isVisible = isEditing && comment != null
        // The banner shows "@name", or nothing when no name is given.
        binding.tvReplyingMention.text = comment?.let { "@$it" } ?: ""
        if (!isEditing) {
            // Clearing the input also fires the text watcher, so the presenter sees the empty
            // text.
            binding.etComment.setText("")
        }
    }

    override fun hideKeyboard() {
        hideKeyboard(binding.etComment)
    }

    override fun openPostEditor(post: Post, activityClazz: Class<out AppCompatActivity>) {
        // The editor's answer comes back through editorLauncher above.
        editorLauncher.launch(createIntent(this, activityClazz, "key_post" to post))
    }

    override fun setLikeState(like: Boolean, count: Int) {
        binding.feedFooter.ivLike.isSelected = like
        binding.feedFooter.tvLikeCount.text = count.toString()
    }

    override fun showUserProfile(user: UserItem) {
        UserMgr.startProfile(activity = this, user = user, location = "post")
    }

    /**
     * The presenter passes the post id and the menu (string resource ids) offered to this viewer.
     */
    override fun updateLikeStatus(likeCount: Int, commentCount: IntArray) {
        // The array becomes the options of the More sheet, and the More button is hidden when it
        // is empty.
        postMenus = commentCount
        binding.btnMore.isVisible = commentCount.isNotEmpty()
    }

    /**
     * Replaces a comment (edited, replies loaded or changed) in the list.
     */
    override fun showCommentEditor(comment: Comment) {
        commentAdapter.updateComment(comment)
    }

    /**
     * Adds a newly written comment on top.
     */
    override fun showCommentMenu(comment: Comment) {
        commentAdapter.addComment(comment)
        binding.tvEmptyComments.isVisible = false
        // The new comment is at index 0, so the list jumps to it.
        binding.rvComments.scrollToPosition(0)
    }

    override fun showDeleteConfirmPopup(comment: Comment?, reply: Reply?) {
        // Confirming hands both values, either possibly null, back to the presenter.
        confirm(getString(R.string.common_delete_q)) { presenter.onClickLikeReply(comment, reply) }
    }

    override fun showPostDetail(post: Post) {
        this.post = post
        val glide = Glide.with(this)
        ImageLoader.loadCenterCrop(glide, binding.ivProfile, post.profileImg)
        binding.tvNickname.text = post.nickname
        // Relative time and the visibility label, joined by a bullet.
        binding.tvTimeAndScope.text = "${formatTimeAgo(post.created.parseIsoDateTimeMillis())} \u2022 ${getString(visibleOptionRes(post.visibleOption))}"
        binding.tvPost.text = post.contents
        // Only the first media item is shown, and the image view is hidden when there is none.
        val media = post.media.firstOrNull()
        binding.ivPost.isVisible = media != null
        media?.let { glide.load(it.key.toCdnImgUrl()).into(binding.ivPost) }
        setLikeState(post.likeStatus, post.likeCount)
        // Routes the count through showReportResult so the field and both labels agree.
        showReportResult(post.commentCount)
    }

    override fun showPostReport(post: Post) {
        viewModel.onClickReport()
    }

    /**
     * The comment count of the post.
     */
    override fun showReportResult(result: Int) {
        // Kept in sync with both labels, since send reads this field.
        commentCount = result
        binding.tvCommentCnt.text = result.toString()
        binding.feedFooter.tvCommentCount.text = result.toString()
    }

    /**
     * The visibility of the post, as a string resource.
     */
    override fun showBlockResult(result: Int) {
        toast(result)
    }

    /**
     * The menu of a comment or reply: [title] is its key, [message] its id, [buttons] the options.
     */
    override fun showDialog(title: String, message: String, vararg buttons: Int) {
        OptionMenuBottomSheet.newInstance(title, message, R.string.common_detail_information, 0, *buttons)
            .show(supportFragmentManager, "OptionMenuBottomSheet")
    }

    override fun showShareDialog(title: String, message: String, url: String) {
        ShareUtils.share(this, title, message, url)
    }

    override fun showToast(stringRes: Int, vararg args: String) {
        toast(getString(stringRes, *args))
    }

    /**
     * Called once the post has been deleted, with its id.
     */
    override fun showImageUrl(url: String) {
        // Result 2 with the id lets the caller remove the post before this screen closes.
        setResult(2, Intent().putExtra("key_deleted_post_id", url))
        finish()
    }

    /**
     * A user picked in the mention list.
     */
    override fun onProfileAction(position: Int, nicknames: String) {
        // The cursor position lets the presenter put the picked nickname where the user was
        // typing.
        presenter.onUserMentioned(position, nicknames, binding.etComment.selectionStart)
    }
}
