package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileLikeLiveItemBinding
import co.elvovik.domain.models.UserItem
import co.elvovik.user.UserMgr

/**
 * 유저 리스트 데이터에 바인드되는 Adapter
 */
class UserListAdapter(
        private val activity: FragmentActivity,
        private var userItems: List<UserItem>
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    companion object

    /**
     * ViewHolder 생성
     */
    class UserViewHolder(
            private val binding: ProfileLikeLiveItemBinding,
            private val activity: FragmentActivity
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set on every bind so that a recycled holder opens the current
         * user's profile.
         */
        fun bind(user: UserItem) {
            binding.tvUserName.text = user.nickname
            binding.ivUserImage.setLoadUrl(user.profileUrl)
            binding.userLayout.setOnClickListener { startProfile(user, it) }
        }

        /**
         * user (호스트) 선택시 호스트 프로필 이동
         */
        private fun startProfile(item: UserItem, view: View?) {
            UserMgr.startProfile(activity, item)
        }
    }

    /**
     * ViewHolder 를 생성한 후 보여줄 View Setup
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding: ProfileLikeLiveItemBinding = ProfileLikeLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding, activity)
    }

    /**
     * binding adapter 변수에 데이터 삽입 후 onBindViewHolder에서 adapter 를 사용해 item bind
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // Only positions under 10 arrive here, because getItemCount caps the list.
        val user = userItems[position]
        holder.bind(user)
    }

    /**
     * 전달받은 recyclerView 리스트에서 max count 리턴 (0~10)
     */
    override fun getItemCount(): Int {
        // Shows at most 10 users. Example: 14 users give 10 rows, and an empty list gives none.
        return minOf(10, userItems.size)
    }
}
