/*
 * Shows up to three top fan sponsors with ranking-styled rings, crowns and optional spoon counts,
 * plus a member-count label and a member-list button. setFanSponsors keeps the full list for
 * lookups and passes it to updateSponsorViews. updateSponsorViews trims the list to the first
 * three, stamps each sponsor with its position as its ranking, and binds each slot through
 * bindProfile and bindSponsorSlot. The view arrays are parallel, so slot i uses element i of each
 * array. Taps on a profile image go to the listener from setOnFanClickListener, which is read at
 * tap time.
 */
package co.elvovik.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import co.elvovik.AppContextProvider as ImageRequests
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FanSponsor
import databinding.FanTopBinding
import app.format.NumberFormatter
import app.local.CountryManager
import app.util.ImageLoader

/**
 * 팬탑 레이아웃
 */
class FanTopLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Suppress("ktlint:standard:property-naming")
    private val binding by lazy { FanTopBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Holds every sponsor from the last setFanSponsors call, not only the three shown; indexOfUser
     * searches this list.
     */
    private val sponsors: MutableList<FanSponsor> = ArrayList<FanSponsor>(3)

    private val profileIconSize by lazy {
        resources.getDimension(R.dimen.profile_more_transform_9dp_general_eternal).toInt()
    }
    /**
     * Building these arrays reads binding, so the lazy inflation runs while the view is
     * constructed rather than on first use.
     */
    private val sponsorViews = arrayOf(
        binding.clSponsor1, binding.clSponsor2, binding.clSponsor3,
    )
    private val profileImageViews = arrayOf(
        binding.ivProfile1, binding.ivProfile2, binding.ivProfile3
    )

    private val profileBackgroundViews = arrayOf(
        binding.ivProfileBackground1, binding.ivProfileBackground2, binding.ivProfileBackground3,
    )

    private val profileCrownViews = arrayOf(
        binding.ivProfileCrown1, binding.ivProfileCrown2, binding.ivProfileCrown3,
    )
    private val profileSpoonCountViews = arrayOf(
        binding.tvSpoonCount1, binding.tvSpoonCount2, binding.tvSpoonCount3,
    )

    /**
     * The first three sponsors of the last update, in display order; their ranking fields have
     * been overwritten with 0, 1 and 2.
     */
    private var topSponsors: List<FanSponsor> = emptyList()
    private var onFanClickListener: (() -> Unit)? = null

    /**
     * Drawables for a slot's ring, crown and spoon-count background, chosen per sponsor by
     * resolveRanking.
     */
    enum class SponsorRanking(
        val profileBackgroundRes: Int,
        val crownRes: Int,
        @DrawableRes val spoonCountBackgroundRes: Int
    ) {
        RANKING_VIP(
            R.drawable.renewal_oval_transparent_border_gold100,
            R.drawable.img_livetop_crown_small_vip,
            R.drawable.renewal_rect_black_border_gold100_corner2
        ),
        RANKING_1ST(
            R.drawable.renewal_oval_transparent_border_yellow100,
            R.drawable.ic_img_livetop_crown_small_1st,
            R.drawable.renewal_rect_yellow100_border_corner2
        ),
        RANKING_2ND(
            R.drawable.renewal_oval_transparent_border_silver100,
            R.drawable.ic_img_livetop_crown_small_2nd,
            R.drawable.renewal_rect_silver100_border_corner2
        ),
        RANKING_3RD(
            R.drawable.renewal_oval_transparent_border_bronze100,
            R.drawable.ic_img_livetop_crown_small_3rd,
            R.drawable.renewal_rect_bronze100_border_corner2
        )
    }

    /**
     * VIP takes precedence over position, so a VIP in slot 2 gets the VIP styling; any ranking
     * outside 0 to 2 yields null.
     */
    private fun resolveRanking(sponsor: FanSponsor): SponsorRanking? {
        return when {
            sponsor.isVip -> SponsorRanking.RANKING_VIP
            sponsor.ranking == 0 -> SponsorRanking.RANKING_1ST
            sponsor.ranking == 1 -> SponsorRanking.RANKING_2ND
            sponsor.ranking == 2 -> SponsorRanking.RANKING_3RD
            else -> null
        }
    }

    private fun shouldShowSpoonCount(): Boolean {
        return CountryManager.instance.isStaffOrSpecialRegion()
    }

    /**
     * currentView is not used; the click only runs the given action.
     */
    private fun onListClick(listClickAction: () -> Unit, currentView: View) {
        listClickAction.invoke()
    }

    private fun bindProfile(view: ImageView?, sponsor: FanSponsor) {
        // The tag caches the author last bound to this view. The image and click listener are
        // reset only when the author changes. A sponsor with no user clears the image and tag.
        val oldUser = view?.getTag(R.integer.top_fan_user) as Author?
        sponsor.user?.let { author ->
            if (oldUser == null || oldUser != author) {
                ImageLoader.loadCircleDefault(
                    glide = ImageRequests.with(this),
                    targetView = view,
                    imagePath = author.profileUrl,
                    size = profileIconSize,
                    placeholderRes = R.drawable.ic_img_profile_empty_large_eternal
                )
                // The listener is set only when the author changes, but the lambda reads
                // onFanClickListener on each tap, so a later listener change still takes effect.
                view?.setOnClickListener {
                    onFanClickListener?.invoke()
                }
            }
            view?.setTag(R.integer.top_fan_user, author)
        } ?: view?.let {
            ImageRequests.with(this).clear(it)
            it.setImageResource(R.drawable.ic_img_profile_empty_large_eternal)
            it.setTag(R.integer.top_fan_user, null)
        }
    }

    private fun bindSponsorSlot(
        profileBackgroundView: ImageView,
        crownView: ImageView,
        spoonCountView: TextView,
        sponsor: FanSponsor
    ) {
        // A null ranking returns early, so the ring, crown and spoon count keep whatever a
        // previous bind left on them.
        val ranking = resolveRanking(sponsor) ?: return
        profileBackgroundView.setBackgroundResource(ranking.profileBackgroundRes)
        crownView.setImageResource(ranking.crownRes)

        // The count is shown only for staff or special regions, and only when it is positive; a
        // zero or negative count hides it.
        if (shouldShowSpoonCount() && sponsor.spoonCount > 0) {
            spoonCountView.isVisible = true
            spoonCountView.setBackgroundResource(ranking.spoonCountBackgroundRes)
            spoonCountView.text = NumberFormatter.formatCompact(sponsor.spoonCount)
        } else {
            spoonCountView.isVisible = false
        }
    }

    private fun updateSponsorViews(fanSponsors: List<FanSponsor>) {
        // Example: with five sponsors, the first three are kept and get rankings 0, 1 and 2 in
        // that order; the passed sponsor objects themselves are modified.
        topSponsors = fanSponsors.take(3)
        topSponsors.forEachIndexed { index, sponsor ->
            sponsor.ranking = index
        }

        // The animation starts when any sponsor is passed and it is not already running, so
        // repeated updates do not restart it; an empty list leaves its state unchanged.
        val animationDrawable = binding.ivFanTopAnimation.drawable as AnimationDrawable?
        if (fanSponsors.isNotEmpty() && animationDrawable?.isRunning != true) {
            animationDrawable?.start()
        }

        // Slots past the sponsor count are hidden; with two sponsors the third slot becomes GONE,
        // and its old image and tag stay on the hidden view.
        repeat(3) { index ->
            if (index < topSponsors.size) {
                sponsorViews[index].visibility = VISIBLE
                bindProfile(profileImageViews[index], topSponsors[index])
                bindSponsorSlot(
                    profileBackgroundViews[index],
                    profileCrownViews[index],
                    profileSpoonCountViews[index],
                    topSponsors[index]
                )
            } else {
                sponsorViews[index].visibility = GONE
            }
        }
    }

    /**
     * Returns the position in the full sponsor list, so a user at position 4 gets 4 even though
     * only three are displayed; a null id or no match gives -1.
     */
    fun indexOfUser(userId: Int?): Int {
        if (userId == null) {
            return -1
        }

        for (position in sponsors.indices) {
            if (sponsors[position].user?.id == userId) {
                return position
            }
        }

        return -1
    }

    /**
     * Ids of the displayed sponsors in slot order, skipping sponsors with no user or no id, so the
     * result may hold fewer than three entries.
     */
    fun getTopFanUserId(): List<Int> {
        val user = ArrayList<Int>()
        topSponsors.forEach {
            if (it.user?.id != null)
                user.add(it.user?.id!!)
        }
        return user
    }

    /**
     * The stored list is cleared before the views update and refilled afterwards, so indexOfUser
     * sees the new list once this returns.
     */
    fun setFanSponsors(users: List<FanSponsor>) {
        sponsors.clear()
        updateSponsorViews(users)
        if (users.isNotEmpty()) {
            sponsors.addAll(users)
        }
    }

    fun setTotalMemberCount(totalMemberCount: String) {
        binding.setTotalMemberCount(totalMemberCount)
    }

    fun setOnFanClickListener(clickListener: () -> Unit) {
        onFanClickListener = clickListener
    }

    /**
     * Replaces any earlier listener on the button; each tap runs the given action.
     */
    fun setOnMemberListClickListener(listClickAction: () -> Unit) {
        binding.btnMemberList.setOnClickListener { onListClick(listClickAction, it) }
    }

    companion object
}
