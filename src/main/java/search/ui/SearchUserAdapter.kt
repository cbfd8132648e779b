/*
 * Binds search-user results into rows by pushing each user into binding variable id 4. It then
 * fills the handle, follower count, description visibility and a row of badge views built from the
 * user's tier name and VIP flag. Tapping the avatar starts the user's live when currentLiveId is
 * set, logging an Amplitude event first; otherwise it opens the profile. Tapping the button area
 * always opens the profile. The tierBadges list is shared by all rows and holds only the badges of
 * the row bound last.
 */
package search.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.SearchUserItemBinding
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import co.elvovik.core.model.search.SearchUser
import co.elvovik.domain.models.Author
import co.elvovik.live.LiveStarter
import co.elvovik.user.UserMgr
import com.elvovik.ui.widget.badge.BadgeType
import com.elvovik.ui.widget.badge.containsChoiceBadge
import com.elvovik.ui.widget.badge.createBadgeView
import share.ShareUtils
import ui.base.BindingAdapter
import ui.base.BindingViewHolder

class SearchUserAdapter(private val isShowDesc: Boolean = true) : BindingAdapter<SearchUser, SearchUserItemBinding>(
  R.layout.item_search_dj,
  // data binding variable id of the item
  4
) {

  /**
   * Scratch list reused across binds; bindBadges clears it before collecting each row's badges.
   */
  private val tierBadges = mutableListOf<BadgeType>()

  /**
   * "Pick" adds PICK; "Original" adds ORIGINAL only when no choice badge is already in the list,
   * which depends on addChoiceBadge having run first for the same user.
   */
  private fun addTierBadge(user: SearchUser) {
    val tier = user.tierName ?: return
    when (tier) {
      "Pick" -> tierBadges.add(BadgeType.PICK)
      "Original" -> if (!tierBadges.containsChoiceBadge()) tierBadges.add(BadgeType.ORIGINAL)
    }
  }

  /**
   * Maps the choice-style names and Partner or Rookie to badges; a null or unknown name adds
   * nothing.
   */
  private fun addChoiceBadge(user: SearchUser) {
    val tier = user.tierName ?: return
    when (tier) {
      "Choice" -> tierBadges.add(BadgeType.CHOICE)
      "Orange_Choice" -> tierBadges.add(BadgeType.CHOICE_ORANGE)
      "Yellow_Choice" -> tierBadges.add(BadgeType.CHOICE_YELLOW)
      "Red_Choice" -> tierBadges.add(BadgeType.CHOICE_RED)
      "Partner" -> tierBadges.add(BadgeType.PARTNER)
      "Rookie" -> tierBadges.add(BadgeType.ROOKIE)
    }
  }

  private fun addVipBadge(user: SearchUser) {
    // isVip is nullable, so only an explicit true adds the VIP badge.
    if (user.isVip == true) tierBadges.add(BadgeType.VIP)
  }

  private fun bindBadges(holder: BindingViewHolder<SearchUserItemBinding>, user: SearchUser) {
    val binding = holder.binding
    val ctx = holder.itemView.context

    // The call order fixes the left-to-right badge order: choice, then tier, then VIP. Example:
    // tierName "Pick" with isVip true gives PICK, then VIP.
    tierBadges.clear()
    addChoiceBadge(user)
    addTierBadge(user)
    addVipBadge(user)

    // With no badges the container is only hidden. Otherwise its old children are removed before
    // the new ones are added, so a recycled row shows only this user's badges.
    if (tierBadges.size == 0) binding.llBadge.visibility = View.GONE
    else {
      binding.llBadge.visibility = View.VISIBLE
      binding.llBadge.removeAllViews()

      tierBadges.forEach {
        binding.llBadge.addView(createBadgeView(ctx, it))
      }
    }
  }

  override fun onBindViewHolder(holder: BindingViewHolder<SearchUserItemBinding>, position: Int) {
    // The base bind sets the user variable first, and the lines below then override parts of the
    // layout.
    super.onBindViewHolder(holder, position)

    val user = getItems()[position]
    val binding = holder.binding
    binding.setUser(user)
    binding.followingText.text = "@${user.tag}"

    // A null follower count is treated as zero, which hides the count.
    val followerCount = user.followerCount ?: 0

    binding.tvFanCount.visibility = if (isShowDesc && followerCount > 0) View.VISIBLE else View.GONE
    // The text is set even when the view is hidden. Example: with 12 followers it reads a middle
    // dot followed by the formatted user_follower_count string for 12.
    binding.tvFanCount.text = "・${binding.root.context.getString(R.string.user_follower_count, followerCount)}"

    binding.tvDescription.visibility = if (isShowDesc && !user.description.isNullOrBlank()) View.VISIBLE else View.GONE

    bindBadges(holder, user)

    // The resolved activity must be a FragmentActivity, or this cast throws during binding.
    val activity = ShareUtils.findActivity(holder.binding.root.context) as FragmentActivity

    binding.profileImage.setOnClickListener {
      // -1 stands for no current live; any other id starts that live with the source
      // "search_live".
      val live = user.currentLiveId ?: -1
      if (live == -1) {
        UserMgr.startProfile(activity, Author.CREATOR.getInstance(user.id), location = "search")
      } else {
        AnalyticsManager.trackEvent(
          "Search Contents",
          mapOf(
            "category" to "On Air DJ",
            "Recording ID" to live,
            "Author ID" to user.id
          ),
          AnalyticsProvider.AMPLITUDE
        )
        LiveStarter.subscribeToLiveById(activity, live, "search_live")
      }
    }

    binding.buttonLayout.setOnClickListener {
      UserMgr.startProfile(activity, Author.CREATOR.getInstance(user.id), location = "search")
    }

  }

}

// The binding's generated names for the badge row (ll_badge), the fan count (tv_fan_count) and the
// status line.
private val SearchUserItemBinding.llBadge get() = nameLayout
private val SearchUserItemBinding.tvFanCount get() = idText
private val SearchUserItemBinding.tvDescription get() = statusText
