/*
 * Fills the header that lists the live hosts a user liked. The caller passes in a binding that is
 * already inflated. initViews sets the title text. When there are no users it hides the list and
 * its title; otherwise it attaches a user adapter and a spacing decoration to the list.
 */
package co.elvovik.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import co.elvovik.R
import co.elvovik.adapter.UserListAdapter
import co.elvovik.domain.models.UserItem
import co.elvovik.view.SpaceItemDecoration
import app.databinding.ProfileLikeListHeaderBinding
import extensions.isRtl

/**
 * Names the binding's fields by their role; these names are used only in this file.
 */
private val ProfileLikeListHeaderBinding.liveRecyclerView get() = likeList
private val ProfileLikeListHeaderBinding.titleLayout get() = titleInclude
private val app.databinding.ProfileLikeListTitleBinding.titleText get() = tvTitle

class ProfileLikeListHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private fun hideLiveLikeDj(binding: ProfileLikeListHeaderBinding) {
        binding.liveRecyclerView.visibility = View.GONE
        binding.titleLayout.root.visibility = View.GONE

    }

    private fun initLiveRecyclerView(
        binding: ProfileLikeListHeaderBinding,
        activity: FragmentActivity,
        userItems: List<UserItem>
    ) {
        binding.liveRecyclerView.apply {
            // The list does not dispatch nested scroll events to an enclosing scrolling parent.
            isNestedScrollingEnabled = false
            adapter = UserListAdapter(activity, userItems)
            addItemDecoration(
                SpaceItemDecoration(
                    activity.isRtl(),
                    0,
                    resources.getDimensionPixelSize(R.dimen.base_margin_large)
                )
            )
        }
    }

    fun initViews(binding: ProfileLikeListHeaderBinding, activity: FragmentActivity, userItems: List<UserItem>) {
        binding.titleLayout.titleText.setText(R.string.profile_like_bj)

        // An empty user list hides both the recycler and its title, and no placeholder takes their
        // place.
        if (userItems.isEmpty()) {
            hideLiveLikeDj(binding)
        } else {
            initLiveRecyclerView(binding, activity, userItems)
        }
    }
}
