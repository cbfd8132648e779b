/*
 * Builds a row of text badges for a live item inside a ConstraintLayout whose layout is inflated
 * on first use of binding. bindBadges clears the shared badge list and fills it with either a
 * single listener badge or the results of the blind, mature, tier and VIP checks in a fixed order.
 * It then redraws the container from that list, capping it at three badges unless all are
 * requested.
 */
package co.elvovik.home.live.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LiveBadgeBinding
import app.local.CountryManager
import app.local.Region
import co.elvovik.domain.models.LiveItem
import com.elvovik.ui.widget.badge.BadgeType
import com.elvovik.ui.widget.badge.containsChoiceBadge
import com.elvovik.ui.widget.badge.createBadgeView as createTextBadge

class LiveBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object

    val binding: LiveBadgeBinding by lazy {
        LiveBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val badges: MutableList<BadgeType> = mutableListOf()

    /**
     * 1. 팬, 구독 청취자는 청취자 뱃지만 노출
     * 2. 그 외의 경우 추가 순서: blind > mature > choice > original | pick > vip
     * */

    fun bindBadges(isVisibleAllBadges: Boolean, liveItem: LiveItem) {
        // The list is reused across calls, so it must be emptied before each bind.
        badges.clear()
        // Fan or subscribe listeners skip every other check, so at most one badge appears for
        // them. VIP can only be added on the other branch.
        if (isFanOrSubscribeListener(liveItem)) {
            addListenerBadge(liveItem)
        } else {
            addBlindBadge(liveItem)
            addMatureBadge(liveItem)
            addChoiceBadge(liveItem)
            // Must run after addChoiceBadge, because the Original case checks the list for a
            // choice badge added earlier.
            addOriginalOrPickBadge(liveItem)
            addVipBadge(liveItem)
        }
        if (badges.size == 0) {
            binding.llBadge.visibility = View.GONE
        } else {
            binding.llBadge.visibility = View.VISIBLE
            // Removes views from any earlier bind so that badges don't pile up when the view is
            // rebound.
            binding.llBadge.removeAllViews()
            // 최종적으로 전시되어야하는 뱃지 담긴 리스트
            // binding.llBadge에 추가되어야 하는 뱃지
            val updateDataBadges: List<BadgeType> = if (isVisibleAllBadges) badges else badges.take(3)
            updateDataBadges.forEach {
                binding.llBadge.addView(createTextBadge(context, it))
            }
        }
    }

    private fun isFanOrSubscribeListener(item: LiveItem): Boolean {
        val listener = item.getBadgeListener()
        return listener == "BADGE_LISTENER_FAN" || listener == "BADGE_LISTENER_SUBSCRIBE"
    }

    private fun addListenerBadge(item: LiveItem) {
        when (item.getBadgeListener()) {
            "BADGE_LISTENER_FAN" -> BadgeType.FAN
            "BADGE_LISTENER_SUBSCRIBE" -> BadgeType.SUBSCRIPTIONS
            else -> null
        }?.let {
            badges.add(it)
        }
    }

    private fun addBlindBadge(item: LiveItem) {
        if (item.isBlind()) {
            badges.add(BadgeType.BLIND)
        }
    }

    private fun addMatureBadge(item: LiveItem) {
        if (item.isAdult) {
            // Only the USA region gets its own mature badge; any other value falls to MATURE.
            val type = when (CountryManager.instance.country) {
                Region.USA -> BadgeType.MATURE_USA
                else -> BadgeType.MATURE
            }
            badges.add(type)
        }
    }

    /**
     * Maps the tier name to one badge; a null tier or an unlisted name adds nothing.
     */
    private fun addChoiceBadge(item: LiveItem) {
        (item.tier ?: return).let { tier ->
            when (tier.name) {
                "Yellow_Choice" -> BadgeType.CHOICE_YELLOW
                "Rookie" -> BadgeType.ROOKIE
                "Orange_Choice" -> BadgeType.CHOICE_ORANGE
                "Partner" -> BadgeType.PARTNER
                "Red_Choice" -> BadgeType.CHOICE_RED
                "Choice" -> BadgeType.CHOICE
                else -> null
            }?.let {
                badges.add(it)
            }
        }
    }

    /**
     * Original is added only when no choice badge is already in the list, while a Pick tier always
     * adds PICK.
     */
    private fun addOriginalOrPickBadge(item: LiveItem) {
        (item.tier ?: return).let { tier ->
            when (tier.name) {
                "Original" -> {
                    if (!badges.containsChoiceBadge()) {
                        BadgeType.ORIGINAL
                    } else {
                        null
                    }
                }
                "Pick" -> {
                    BadgeType.PICK
                }
                else -> {
                    null
                }
            }?.let {
                badges.add(it)
            }
        }
    }

    private fun addVipBadge(item: LiveItem) {
        if (item.getBadgeListener() == "BADGE_LISTENER_VIP") {
            badges.add(BadgeType.VIP)
        }
    }

}
