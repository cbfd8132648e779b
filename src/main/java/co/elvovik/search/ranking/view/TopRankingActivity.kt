/*
 * Shows the top fan and top DJ of a ranking on one screen, driven by a RankingPresenter that calls
 * back through the RankingView methods. onCreate injects the presenter, inflates the binding, sets
 * up Glide and the toolbar, and only then starts loading, because the callbacks read binding and
 * glide. The presenter then fills each section through showTopFan or showTopDj, toggles the empty
 * state, and hides the loader or reports an error. A follow tap goes to the presenter, which
 * answers with onFollowChanged or showUnfollowConfirm; confirming in that dialog calls
 * presenter.unfollow.
 */
package co.elvovik.search.ranking.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide as ActivityScope
import co.elvovik.ToolbarActivity as BaseActivity
import com.bumptech.glide.RequestManager as GlideRequestManager
import co.elvovik.R
import co.elvovik.analytics.Analytics
import co.elvovik.databinding.RankingBinding
import app.dialog.ConfirmDialog
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.RankUser
import co.elvovik.login.LoginManager
import co.elvovik.settings.AppSettings
import app.local.Region
import co.elvovik.search.rank.RankingType
import co.elvovik.search.rank.di.RankingActivityModule
import co.elvovik.search.rank.presenter.RankingPresenter
import co.elvovik.search.rank.presenter.RankingView
import co.elvovik.core.model.user.FollowStatus
import co.elvovik.util.ActivityUtils
import app.util.ImageLoader
import app.util.createIntent
import co.elvovik.util.LoadingIndicator
import co.elvovik.util.ResourceUtils
import app.util.ToastUtil
import javax.inject.Inject

class TopRankingActivity : BaseActivity(), RankingView {
    @Inject lateinit var presenter: RankingPresenter
    lateinit var binding: RankingBinding
    lateinit var glide: GlideRequestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before any other step, since it is lateinit and every later
        // method depends on it.
        applicationComponent.plus(RankingActivityModule(this)).inject(this)
        super.onCreate(savedInstanceState)
        binding = RankingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Glide.with(activity) ties image requests to this activity's lifecycle, so loads stop
        // when the screen is destroyed.
        glide = ActivityScope.with(this)
        binding.toolbar.run {
            setSupportActionBar(this)
            initToolbar(this)
        }
        title = resources.getString(R.string.rank_title)

        // This runs last in onCreate, so binding and glide are already set when presenter
        // callbacks arrive.
        startLoading()
    }

    override fun onDestroy() {
        // The presenter is torn down before the base class finishes destroying the activity.
        presenter.destroy()
        super.onDestroy()
    }

    private fun startLoading() {
        LoadingIndicator.show(binding.loading)
        presenter.loadRanking()
    }

    override fun showTopFan(user: RankUser?, rankingType: RankingType) {
        // The presenter's result can arrive after the activity has started finishing, so binding
        // views is skipped then.
        if (ActivityUtils.isFinishing(this)) return

        // A null user leaves this section as the layout defines it, without binding or click
        // listeners.
        user?.run {
            bindRankingUser(this, rankingType, false, binding.tvTopFanName, binding.ivTopFan,
                binding.tvTopFanSpoon, binding.topFanContainer, binding.ivTopFanFlag, binding.ivTopFanCrown,
                binding.btnTopFanFollow)
        }
    }

    override fun showTopDj(user: RankUser?, rankingType: RankingType) {
        if (ActivityUtils.isFinishing(this)) return

        user?.run {
            bindRankingUser(this, rankingType, true, binding.tvTopDjName, binding.ivTopDj, binding.tvTopDjSpoon,
                binding.topDjContainer, binding.ivTopDjFlag, binding.ivTopDjCrown, binding.btnTopDjFollow)
        }
    }

    /**
     * Both top sections share this binding step; isTopDj is carried into the follow click so the
     * presenter's reply updates the matching button.
     */
    private fun bindRankingUser(
        user: RankUser,
        rankingType: RankingType,
        isTopDj: Boolean,
        tvName: TextView,
        ivProfile: ImageView,
        tvScore: TextView,
        llItemContainer: View,
        ivFlag: ImageView,
        ivCrown: ImageView,
        btnFollow: ImageButton
    ) {
        tvName.text = ResourceUtils.toDisplayText(user.nickName)
        ImageLoader.loadCircleDefault(glide, ivProfile, user.profileUrl,
            resources.getDimensionPixelSize(R.dimen.ranking_top_profile_size), R.drawable.profile_no_img_90)
        // Both sections get the same first-place crown image.
        ImageLoader.load(glide, ivCrown, R.drawable.img_crown_small_1st_48)
        tvScore.text = user.separatedScore

        // The flag is shown only for supported regions; otherwise its visibility is left as the
        // layout sets it.
        if (Region.isSupported(user.country)) {
            ivFlag.visibility = View.VISIBLE
            ivFlag.setImageResource(AppSettings.getInstance().getFlagResId(user.country))
        }

        // Tapping anywhere in the section opens the full list for this ranking type.
        llItemContainer.setOnClickListener {
            openRankingContents(rankingType, it)
        }

        btnFollow.setOnClickListener {
            onFollowButtonClick(user, isTopDj, it)
        }
    }

    /**
     * Passes the author and the section to the presenter, which decides whether to follow or to
     * ask for unfollow confirmation.
     */
    private fun onFollowButtonClick(user: RankUser, isTopDj: Boolean, view: View) {
        presenter.onFollowClick(user.author, isTopDj)
    }

    private fun openRankingContents(rankingType: RankingType, view: View) {
        if (ActivityUtils.isFinishing(this)) {
            return
        }

        // The ranking type travels to the contents screen as the extra named "type".
        startActivity(createIntent(this, RankingContentsActivity::class.java, "type" to rankingType))
    }

    override fun onFollowChanged(author: Author, position: Int, isTopDj: Boolean) {
        // A toast appears only when the new state counts as following; the button state is updated
        // in both cases.
        if (FollowStatus.isFollowing(position)) {
            ToastUtil.showToast(getString(R.string.result_follow, author.nickname))
        }
        updateFollowState(position, isTopDj)
    }

    override fun showUnfollowConfirm(author: Author, isTopDj: Boolean) {
        if (ActivityUtils.isFinishing(this)) {
            return
        }

        // The message is the unfollow question formatted with the nickname. Positive logs an
        // analytics event, asks the presenter to unfollow and closes; negative only closes.
        ConfirmDialog(this, null, getString(R.string.popup_unfollow_q)
            .format(author.nickname), true).apply {
            this.setButtonLabels()
            this.setOnPositiveClick {
                Analytics.logEvent("Social", "Unfollow", "")
                presenter.unfollow(author, isTopDj)
                this.dismiss()
            }
            this.setOnNegativeClick {
                this.dismiss()
            }
        }.show()
    }

    override fun updateFollowState(position: Int, isTopDj: Boolean) {
        if (isTopDj) {
            // The button's selected state mirrors whether the position counts as following.
            binding.btnTopDjFollow.isSelected = FollowStatus.isFollowing(position)
        } else {
            binding.btnTopFanFollow.isSelected = FollowStatus.isFollowing(position)
        }
    }

    override fun showEmptyState(isEmpty: Boolean) {
        if (ActivityUtils.isFinishing(this)) {
            return
        }

        binding.run {
            // The empty group and the content group are always shown opposite to each other.
            groupEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            vGroup.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun showError() {
        ToastUtil.showToast(R.string.result_failed)
    }

    override fun hideLoading() {
        // INVISIBLE hides the loader but keeps its space in the layout.
        LoadingIndicator.hide(binding.loading, View.INVISIBLE)
    }

    override fun navigateToLogin() {
        LoginManager.startLogin(this)
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after finish so it applies to this closing transition.
        overridePendingTransition(R.anim.slide_push_right_out, R.anim.slide_push_hold)
    }
}
