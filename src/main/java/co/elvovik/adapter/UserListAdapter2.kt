/*
 * Extends CastListAdapter with a profile-like header row built from a list of UserItem. Other view
 * types are inflated from layouts looked up by view type. updateUserItems must run before the
 * header view is created, because onCreateViewHolder reads userItems at that moment.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import co.elvovik.SpoonListItem
import co.elvovik.domain.models.UserItem
import com.bumptech.glide.RequestManager
import app.databinding.ProfileLikeListHeaderBinding

class UserListAdapter2(
    private val activity: FragmentActivity,
    private val glide: RequestManager,
    listItems: List<CastListItem>
) :
    CastListAdapter(
        activity,
        glide,
        listItems
    ) {

    /**
     * Reading this before updateUserItems has been called throws
     * UninitializedPropertyAccessException. Later updates do not reach a header that already
     * exists, since nothing here rebinds or notifies.
     */
    lateinit var userItems: List<UserItem>

    fun updateUserItems(userItems: List<UserItem>) {
        this.userItems = userItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CastListAdapter.CastViewHolder {
        // The header is recognised by comparing viewType with the PROFILE_LIKE_LIST_HEADER index;
        // any other value is treated as a CastListItem layout index.
        return if (viewType == SpoonListItem.ListType.PROFILE_LIKE_LIST_HEADER.index) {
            val profileLikeListBinding = ProfileLikeListHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            val profileLikeListHeaderView = profileLikeListBinding.root
            // The header view is set up once, here, with the binding, the activity and the current
            // user list, rather than in a bind step.
            profileLikeListHeaderView.initViews(
                profileLikeListBinding,
                activity,
                userItems
            )
            CastListAdapter.CastViewHolder(profileLikeListHeaderView)
        } else {
            CastListAdapter.CastViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    CastListItem.layoutResForIndex(viewType),
                    viewGroup,
                    false
                )
            )
        }
    }
}
