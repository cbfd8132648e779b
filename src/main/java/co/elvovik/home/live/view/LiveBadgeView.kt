/*
 * Builds a row of badge views for a live item. updateBadges clears the shared badgeLayoutIds list
 * and refills it with layout resource IDs chosen from the item's flags and badge strings. It then
 * inflates each ID into binding.llBadge with a 4dp start margin. The add helpers only append to
 * that list, and the order they are called in matters because addContentBadge checks what
 * addDjBadge has already added.
 */
package co.elvovik.home.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.settings.AppSettings
import app.local.Region
import co.elvovik.util.ResourceUtils
import app.databinding.LiveBadgeBinding

class LiveBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated on first access and attached to this view, so the badge layout joins the view
     * hierarchy only once something reads binding.
     */
    val binding : LiveBadgeBinding by lazy {
        LiveBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Ordered layout IDs to inflate, rebuilt from empty on each updateBadges call, so the order of
     * the add calls is the display order.
     */
    private val badgeLayoutIds : MutableList<Int> = mutableListOf()

    private val hasDJBadge : Boolean
        get() {
            // Only meaningful after addDjBadge has run for the current item, since it just checks
            // whether either DJ badge layout is already queued.
            return badgeLayoutIds.contains(R.layout.renewal_view_badge_dj_partner) || badgeLayoutIds.contains(
                R.layout.renewal_view_badge_dj_choice
            )
        }

    private fun addBlindBadge(item : LiveItem) {
        if (item.isBlind) {
            badgeLayoutIds.add(R.layout.renewal_view_badge_blind)
        }
    }

    private fun addContentBadge(item : LiveItem) {
        when (item.badgeContent) {
            "BADGE_CONTENT_ORIGINAL" -> {
                // 오리지널 콘텐츠 라이브는 DJ 배지가 이미 달려 있으면 오리지널 배지를 달지 않는다
                if (hasDJBadge)
                    return
                else
                    badgeLayoutIds.add(R.layout.renewal_view_badge_contents_original)
            }
            "BADGE_CONTENT_PICK" -> badgeLayoutIds.add(R.layout.renewal_view_badge_contents_pick)
            else -> return
        }
    }

    private fun addDjBadge(item : LiveItem) {
        when (item.badgeDj) {
            "BADGE_DJ_PARTNER" -> badgeLayoutIds.add(R.layout.renewal_view_badge_dj_partner)
            "BADGE_DJ_CHOICE" -> badgeLayoutIds.add(R.layout.renewal_view_badge_dj_choice)
            else -> return
        }
    }

    private fun addListenerBadge(item : LiveItem) {
        when (item.getBadgeListener()) {
            "BADGE_LISTENER_SUBSCRIBE" -> badgeLayoutIds.add(R.layout.renewal_view_badge_listener_subscribe)
            "BADGE_LISTENER_FAN" -> badgeLayoutIds.add(R.layout.renewal_view_badge_listener_fan)
            else -> return
        }
    }

    private fun addAdultBadge(item : LiveItem) {
        if (item.isAdult) {
            // The USA region gets its own mature badge layout and every other region uses the
            // default one.
            val badgeLayoutId = when (AppSettings.AppConfig.getInstance().getRegion()) {
                Region.USA -> R.layout.renewal_view_badge_mature_usa
                else -> R.layout.renewal_view_badge_mature
            }
            badgeLayoutIds.add(badgeLayoutId)
        }
    }

    private fun addVipBadge(item : LiveItem) {
        if ("BADGE_LISTENER_VIP" == item.getBadgeListener()) {
            badgeLayoutIds.add(R.layout.renewal_view_badge_listener_vip)
        }
    }

    private fun isFanOrSubscribeListener(item : LiveItem) : Boolean = when (item.getBadgeListener()) {
        "BADGE_LISTENER_FAN",
            "BADGE_LISTENER_SUBSCRIBE" -> true

        else -> false
    }

    fun updateBadges(
            isThreeBadgesFirst: Boolean,
            item : LiveItem
    ) {
        badgeLayoutIds.clear()

        // A fan or subscribe listener item shows only its listener badge, and the blind, adult,
        // DJ, content and VIP badges are skipped on this path.
        if (isFanOrSubscribeListener(item)) {
            addListenerBadge(item)
        } else {
            addBlindBadge(item)
            addAdultBadge(item)
            addDjBadge(item)
            // Placed after addDjBadge so that hasDJBadge sees this item's DJ badge when the
            // content badge is decided.
            addContentBadge(item)
            addVipBadge(item)
        }

        // 뱃지가 없다면 종료
        if (badgeLayoutIds.size == 0) {
            binding.llBadge.visibility = GONE
            return
        } else {
            binding.llBadge.visibility = VISIBLE
        }

        // 뱃지 생성
        binding.llBadge.removeAllViews()

        // When isThreeBadgesFirst is true every queued badge is shown; otherwise only the first
        // three are, e.g. blind, adult, partner and pick yields just blind, adult and partner.
        val layoutIds = if (isThreeBadgesFirst) badgeLayoutIds else badgeLayoutIds.take(3)

        for (layoutId in layoutIds) {
            val badgeView = LayoutInflater.from(context).inflate(layoutId, binding.llBadge, false)

            // New LinearLayout params keep the width and height from the inflated badge's own
            // params, so that a start margin can be added before the view joins llBadge.
            val params = LinearLayout.LayoutParams(
                badgeView.layoutParams.width,
                badgeView.layoutParams.height
            )

            params.marginStart = ResourceUtils.dpToPx(4)

            badgeView.layoutParams = params

            binding.llBadge.addView(badgeView)
        }
    }
}
