/*
 * Shows up to a given number of guest thumbnails in a horizontal RecyclerView, overlapped through
 * negative item spacing and a reversed drawing order, or hides the list when guests are absent or
 * not to be shown. The short overload maps isLiveCalling, sizeDp and maxCount onto the full one.
 * Layout manager, draw callback and adapter are replaced on each call, while the spacing
 * decoration is added only once.
 */
package co.elvovik.home.live.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.core.model.live.livecall.LiveCallItem
import app.databinding.LiveCallGuestsBinding
import app.util.DimenUtils
import home.tabs.model.GuestProfileAdapter

/**
 * Alias so the code reads the guestList view under this name.
 */
private val LiveCallGuestsBinding.rvLiveCallGuests get() = guestList

class LiveCallGuestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        LiveCallGuestsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Shows guest profiles in a live call item
     *
     * @param isShow Whether to show the guests' profiles. Defaults to false.
     * @param guests A list of guests to display, null if no guests are present.
     * @param numProfilesToDisplay The maximum number of profiles to show.
     * @param profileHeight The height of each profile to show.
     *
     */
    fun showGuests(guests: List<LiveCallItem.Guest>?, isLiveCalling: Boolean, sizeDp: Int, maxCount: Int = 3) =
        showGuests(isShow = isLiveCalling, guests = guests, numProfilesToDisplay = maxCount, profileHeight = sizeDp)

    fun showGuests(
        isShow: Boolean = false,
        guests: List<LiveCallItem.Guest>?,
        numProfilesToDisplay: Int = 3,
        profileHeight: Int
    ) {
        with(binding) {
            if (isShow && !guests.isNullOrEmpty()) {
                rvLiveCallGuests.isVisible = true
                val thumbnails = guests
                    .take(numProfilesToDisplay)
                    .map { it.profileUrl.orEmpty() }
                // Passed to the adapter as is: 5 guests with a limit of 3 give 3, and 1 guest
                // gives -1.
                val extraCount = guests.size - numProfilesToDisplay + 1
                // Negative spacing pulls each profile back over the previous one; profiles under
                // 80 overlap less.
                val spacing = if (profileHeight < 80) -5f else -10f

                // Added only once, so the spacing and RTL choice from the first shown call stay
                // even if profileHeight later changes.
                if (rvLiveCallGuests.itemDecorationCount == 0) {
                    rvLiveCallGuests.addItemDecoration(
                        ItemSpacingDecoration(
                            space = DimenUtils.dpToPx(spacing),
                            rtl = (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                        )
                    )
                }

                rvLiveCallGuests.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rvLiveCallGuests.setChildDrawingOrderCallback { childCount, iteration -> reverseDrawingOrder(childCount, iteration) }

                rvLiveCallGuests.adapter = GuestProfileAdapter(thumbnails, extraCount, profileHeight)
            } else {
                rvLiveCallGuests.isGone = true
            }
        }
    }

    private fun reverseDrawingOrder(childCount: Int, iteration: Int): Int {
        // Draws children last to first: with 3 children, iteration 0 draws child 2, so earlier
        // profiles end up on top of the later ones they overlap.
        return childCount - iteration - 1
    }

    private class ItemSpacingDecoration(val space: Int, val rtl: Boolean) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            // The first item keeps no offset; each later one is shifted by space on its leading
            // side, right in RTL and left otherwise.
            if (position == 0) return

            if (rtl) {
                outRect.right = space
            } else {
                outRect.left = space
            }
        }
    }

}
