/*
 * Shows one cast on its own screen: it reads a CastItem from the launching intent, hands it to a
 * presenter and, on first creation, places a CastFragment in the container. The presenter reports
 * back through the CastListener methods, which fill the header (avatar, name, follow buttons),
 * show toasts or close the screen. A CastViewModel owns the report menu, edit navigation, toast
 * stream and reported/blocked events, and onCreate wires all of these up. Option menu items lead
 * to edit, delete confirmation or reporting, and the presenter shapes the menu in
 * onPrepareOptionsMenu.
 */
package co.elvovik.cast

import account.manager.AuthManager
import account.manager.FollowUsecase
import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api.ServerConfig2
import app.castsingle.CastListener
import app.castsingle.CastSinglePresenter
import app.castsingle.CastSingleView
import co.elvovik.R
import co.elvovik.cast.addedit.EditCastActivity
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.login.LoginManager
import co.elvovik.ui.base.UiEvent
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CastSingleBinding
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2
import event.Event
import toast.toast
import app.util.dpToPx
import app.util.DimenUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.dialog3.ReportMenuDialog
import report.ReportMenu
import rx.RxSchedulers
import app.util.ImageLoader
import app.util.SupportUtils as NavigatorHelper
import app.util.ToastUtil
import app.util.getDimensionSize

@AndroidEntryPoint
class CastSingleActivity : CastSingleActivityHiltBase(), CastListener {

    companion object

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var followUsecase: FollowUsecase

    private lateinit var binding: CastSingleBinding

    private val viewModel by viewModels<CastViewModel>()

    /**
     * Built lazily on first use from the injected fields, with this activity as its listener. It
     * shares the injected CompositeDisposable and is torn down in onDestroy.
     */
    private val presenter: CastSingleView by lazy {
        CastSinglePresenter(this, authManager, spoonServerRepo, rxSchedulers, disposable, followUsecase)
    }

    /**
     * 메뉴 삭제 버튼 클릭
     */
    private fun showDeleteConfirm() {
        // 팝업 메뉴가 포함되어있지 않으면 종료
        if (presenter.hasMenu().not() || activeMenu()) {
            // 현재 팝업메뉴가 활성화 되어있으면 종료
            return
        }

        // 팝업메뉴 닫음
        presenter.showMenu()

        // 삭제 여부 확인
        val title = getString(R.string.common_delete)
        val message = getString(R.string.popup_delete_contents_q)
        val confirmDialog = ConfirmDialog(this, title, message)
        // Confirming hands the work to presenter.refreshCast and then closes the dialog.
        // Cancelling leaves everything unchanged.
        confirmDialog.setConfirmAction {
            // 현재 스푼 삭제
            presenter.refreshCast()

            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * 스푼 수정
     */
    private fun editCast() {
        // 팝업메뉴 닫음
        presenter.showMenu()

        // update event
        viewModel.showEditCast(presenter.currentCast)
    }

    /**
     * 작성자 프로필 화면 열기
     */
    private fun openAuthorProfile(view: View?) {
        UserMgr.startProfile(
            activity = this,
            user = presenter.currentCast.author,
            location = "cast"
        )
    }

    /**
     * 언팔로우 요청
     */
    private fun confirmUnfollow() {
        // A logged-out user goes straight to the login screen and never sees the confirmation
        // dialog.
        if (authManager.isLoggedIn().not()) {
            LoginManager.openLoginActivity(this)
            return
        }

        // confirm
        val message = String.format(getString(R.string.popup_unfollow_q), presenter.currentCast.userName)
        // The prompt is popup_unfollow_q with the cast's userName inserted. Confirm asks the
        // presenter to unfollow and cancel only closes the dialog.
        val dialog = MessageDialog2(this, null, message, true)
        dialog.setButtonColors()
        dialog.setConfirmAction {
            presenter.unFollowUser()
            dialog.dismiss()
        }
        dialog.setCancelAction { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Event content may be null, in which case nothing happens. Otherwise the presenter updates
     * the cast with 5 and the screen closes, unlike handleCastUpdated, which passes 10 and keeps
     * the screen open.
     */
    private fun handleContentsReported(event: Event<CastItem>) {
        val castItem = event.content
        castItem?.let {
            presenter.updateCast(it, 5)
            finish()
        }
    }

    private fun handleCastUpdated(event: Event<CastItem>) {
        val castItem = event.content
        castItem?.let {
            presenter.updateCast(it, 10)
        }
    }

    /**
     * Only AddEditCast events start EditCastActivity, carrying the cast under "cast_item". Every
     * other UiEvent is ignored.
     */
    private fun openEditCast(event: Event<UiEvent>) {
        when (val uiEvent = event.content) {
            is UiEvent.AddEditCast -> {
                val intent = Intent(this, EditCastActivity::class.java)
                    .putExtra("cast_item", uiEvent.cast)
                startActivity(intent)
            }

            else -> {
            }
        }
    }

    /**
     * 신고하기
     */
    private fun reportCast() {
        if (presenter.hasMenu() || activeMenu()) {
            // 현재 팝업메뉴가 활성화 되어있으면 종료
            return
        }

        // Logged-in users get the menu hidden and the report popup requested from the view model.
        // Others are sent to login for a result instead.
        if (authManager.isLoggedIn()) {
            // 메뉴 가리기
            presenter.showMenu()

            // 신고 메뉴 활성화
            viewModel.onClickReport()
        } else {
            // 로그인 화면으로 이동
            LoginManager.openLoginActivityForResult(this)
        }
    }

    private fun setupReportMenu(item: CastItem) {
        // The report dialog lives in Compose inside composeView rather than in the view layout.
        binding.composeView.apply {
            // Dispose the Composition when the view tree's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val reportMenus = viewModel.reportMenus
                // A null or empty reportMenus composes nothing, so no dialog is shown.
                if (reportMenus?.isNotEmpty() == true) {
                    // Titles are resolved in the same order as reportMenus, so the index the
                    // dialog returns maps straight back to a ReportMenu.
                    val menus = reportMenus.map { stringResource(id = it.titleRes) }
                    ReportMenuDialog(
                        items = menus,
                        onDismiss = viewModel::hideReportPopup,
                        onConfirm = { index ->
                            when (val menu = reportMenus[index]) {
                                ReportMenu.ETC -> {
                                    NavigatorHelper.openHelp(this@CastSingleActivity)
                                }

                                ReportMenu.COPYRIGHT -> {
                                    NavigatorHelper.sendEmail(this@CastSingleActivity, item, "Cast")
                                }

                                ReportMenu.ILLEGAL_FILMING -> {
                                    val title = getString(menu.titleRes)
                                    ToastUtil.openUrl(this@CastSingleActivity, title, "https://forms.example/illegal-filming")
                                }

                                else -> {
                                    viewModel.report(item, menu)
                                }
                            }

                            viewModel.hideReportPopup()
                        }
                    )
                }
            }
        }
    }

    /**
     * 팔로우 버튼 클릭 이벤트
     */
    private fun onFollowClick(view: View) {
        // permission
        presenter.requestPermission(
            request = {
                LoginManager.openLoginActivity(this)
            }
        )
    }

    private fun onUnfollowClick(view: View) {
        confirmUnfollow()
    }

    /**
     * Follow / Unfollow 버튼 업데이트
     */
    private fun updateFollowButtons(item: CastItem) {
        // With a presenter menu present, both buttons become INVISIBLE, which keeps their layout
        // space. Otherwise exactly one shows. A null author counts as not followed, so Follow is
        // visible and Following is GONE.
        val hasMenu = presenter.hasMenu()
        if (hasMenu) {
            binding.tvFollowing.visibility = View.INVISIBLE
            binding.tvFollowUser.visibility = View.INVISIBLE
        } else {
            binding.tvFollowing.visibility = if (item.author?.isFollowing() == true) View.VISIBLE else View.GONE
            binding.tvFollowUser.visibility = if (item.author?.isFollowing() == true) View.GONE else View.VISIBLE
        }
    }

    //
    //  CastListener
    //
    override fun onCastLongClick(item: CastItem) {
        // Callbacks arriving while the activity is not active are dropped, so views are not
        // touched.
        if (isActive.not()) {
            return
        }

        val glide = Glide.with(this)
        val ivAvatar = binding.ivProfile

        // user profile
        ImageLoader.loadCircle(
            glide,
            ivAvatar,
            item.profileImageUrl,
            this.getDimensionSize(R.dimen.cast_detail_profile_size)
        )

        // user name
        binding.userName.text = item.author?.nickname
        // Follow goes through the presenter's permission check, which opens login when required.
        // Following opens the unfollow confirmation.
        binding.tvFollowUser.setOnClickListener { v -> onFollowClick(v) }
        binding.tvFollowing.setOnClickListener { v -> onUnfollowClick(v) }

        // update : follow / unfollow buttons
        updateFollowButtons(item)
    }

    override fun onCastRemove(cast: CastItem) {
        // toolbar
        val toolbar = binding.toolbar
        // Sets up the toolbar with a disabled home button and a gray overflow icon for the
        // presenter-built menu.
        initDisabledHomeToolbar(toolbar)
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_gray80_nor)

        title = ""

        // user name
        binding.userName.text = cast.author?.nickname

        // open profile
        binding.clUserInfo.setOnClickListener { v -> openAuthorProfile(v) }

        // profile
        DimenUtils
            .loadImage(Glide.with(this), cast.profileImageUrl, dpToPx(52))
            .into(binding.ivProfile)

        // update : follow / unfollow buttons
        updateFollowButtons(cast)
    }

    override fun onProfileClick(userProfile: ShortUserProfile) {
        val userName = userProfile.nickname
        // Builds the toast by inserting the profile nickname into result_follow.
        val message = String.format(getString(R.string.result_follow), userName)
        toast(message)
    }

    /**
     * Either outcome shows a toast and then closes the screen.
     */
    override fun onCastToggle(deleted: Boolean, cast: CastItem) {
        if (deleted) {
            val message = R.string.result_deleted
            toast(message)
        } else {
            val message = R.string.result_failed
            toast(message)
        }
        finish()
    }

    override fun showToast(resId: Int) {
        toast(resId)
    }

    /**
     * Switches to the followed state: Following shows, and Follow is hidden while keeping its
     * space. onClose does the reverse.
     */
    override fun onRefresh() {
        binding.tvFollowing.visibility = View.VISIBLE
        binding.tvFollowUser.visibility = View.INVISIBLE
    }

    override fun onClose() {
        binding.tvFollowing.visibility = View.INVISIBLE
        binding.tvFollowUser.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CastSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // cast
        val castItem = intent.getParcelableExtra<CastItem>("spoon_cast_item")
        // Without a cast there is nothing to show. Returning here keeps the presenter from being
        // created for an empty screen.
        if (castItem == null) {
            finish()
            return
        }

        // select cast
        presenter.create()
        // The presenter is created before it is given the cast.
        presenter.selectCast(castItem)

        // cast
        if (savedInstanceState == null) {
            AnalyticsManager.trackScreen("Cast Detail View")
            presenter.closeCastList()

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    CastFragment.newInstance(
                        0,
                        castItem,
                        isOpenComment = intent.getBooleanExtra("is_open_comment", false),
                        isSignatureCast = intent.getBooleanExtra("is_signature_cast", false)
                    ),
                    "CastSingleActivity"
                ).commit()
        }

        /**
         * 신고하기
         */
        setupReportMenu(castItem)

        // Toast messages are collected only while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { message ->
                message.show(this@CastSingleActivity)
            }
        }

        // Reported content updates the cast and closes the screen.
        viewModel.onContentsReported.observe(
            this,
            this::handleContentsReported
        )

        // A blocked event updates the cast but leaves the screen open.
        viewModel.blocked.observe(
            this,
            this::handleCastUpdated
        )

        // Edit requests from editCast come back here as AddEditCast events.
        viewModel.navigatePage.observe(
            this,
            this::openEditCast
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // inflater menu
        val inflater = menuInflater
        // The menu starts from menu_detail_story, and onPrepareOptionsMenu lets the presenter
        // adjust it each time it is shown.
        inflater.inflate(R.menu.menu_detail_story, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // destroy
        presenter.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                editCast()
            }
            // 삭제
            R.id.action_delete -> {
                showDeleteConfirm()
            }
            // 신고
            R.id.action_report -> {
                reportCast()
            }
        }
        // The base result is returned for every item, including the handled ones.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // 메뉴 업데이트
        presenter.inflateMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }
}
