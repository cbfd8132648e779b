/*
 * Models one user in a live like list, made Parcelable by hand and given a DiffUtil callback for
 * RecyclerView lists. isSubscriptionUser sits outside the constructor, so it is neither parceled
 * nor part of equals, and DiffUtil content checks ignore it.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class LiveLikeUser(
    val id: Int = -1,
    val nickname: String? = "",
    @SerializedName("is_vip")
    val isVip: Boolean = false,
    @SerializedName("profile_url")
    val profileUrl: String? = "",
    @SerializedName("like_count")
    var likeCount: Int = 0
) : Parcelable {
    /**
     * Desc : 구독 회원 유무 셋팅 값
     */
    var isSubscriptionUser = false
    /**
     * Field order here must match createFromParcel exactly; the Boolean isVip is stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nickname)
        out.writeInt(if (isVip) 1 else 0)
        out.writeString(profileUrl)
        out.writeInt(likeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLikeUser> = object : Parcelable.Creator<LiveLikeUser> {
            override fun createFromParcel(`in`: Parcel): LiveLikeUser {
                return LiveLikeUser(
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<LiveLikeUser?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built once on first use. Items match by id, which defaults to -1; contents compare
         * through data-class equals over the five constructor fields, so a likeCount change causes
         * a rebind.
         */
        val diffUtil by lazy {
            object : DiffUtil.ItemCallback<LiveLikeUser>() {
                override fun areItemsTheSame(oldItem: LiveLikeUser, newItem: LiveLikeUser): Boolean =
                    oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: LiveLikeUser, newItem: LiveLikeUser): Boolean =
                    oldItem == newItem
            }
        }
    }
}
