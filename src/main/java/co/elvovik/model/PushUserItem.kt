/*
 * Describes a user in a push list, read from JSON by Gson and passed between components as a
 * Parcel. getUser turns it into an Author, and diffUtil lets a RecyclerView adapter tell moved
 * rows from changed ones. Only pushLevel is a var, so it alone can change after creation.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.Author

import com.google.gson.annotations.SerializedName

import androidx.recyclerview.widget.DiffUtil

data class PushUserItem(
    val id: Int,
    val nickname: String,
    @field:SerializedName("profile_url") val profileUrl: String? = "",
    @field:SerializedName("push_level") var pushLevel: Int = 0,
    @field:SerializedName("is_active") val isActive: Boolean
) : Parcelable {

    /**
     * Builds an Author from the id and copies nickname, profileUrl and isActive onto it. pushLevel
     * is not carried over.
     */
    fun getUser(): Author {
        return Author(id).also {
            it.nickname = nickname
            it.profileUrl = profileUrl
            it.isActive = isActive
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(profileUrl)
        parcel.writeInt(pushLevel)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushUserItem> = object : Parcelable.Creator<PushUserItem> {
            override fun createFromParcel(parcel: Parcel): PushUserItem {
                return PushUserItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PushUserItem?> {
                return arrayOfNulls(size)
            }
        }

        val diffUtil: DiffUtil.ItemCallback<PushUserItem> by lazy {
            object : DiffUtil.ItemCallback<PushUserItem>() {
                /**
                 * Rows match by id alone, so an edited user keeps its row. areContentsTheSame then
                 * compares all five constructor fields through data class equality, pushLevel
                 * included.
                 */
                override fun areItemsTheSame(oldItem: PushUserItem, newItem: PushUserItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: PushUserItem, newItem: PushUserItem): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }
}
