/*
 * Carries one page of followed hashtags and users, plus a next-page cursor string, and flattens it
 * into a Parcel so it can travel between Android components. Each list is written as a count
 * followed by its elements. The creator reads the fields back in exactly that order, so both sides
 * must change together.
 */
package co.elvovik.user.userlist

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.core.model.tag.Hashtag

data class FollowingItem(
    val hashtags: List<Hashtag>,
    val users: List<UserList>,
    val userNext: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hashtags.size)
        hashtags.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(users.size)
        // Users are written field by field with no class name, so createFromParcel must rebuild
        // them through UserList.CREATOR rather than readParcelable.
        users.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(userNext)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FollowingItem> = object : Parcelable.Creator<FollowingItem> {
            override fun createFromParcel(source: Parcel): FollowingItem {
                return FollowingItem(
                    source.readInt().let { size ->
                        @Suppress("UNCHECKED_CAST")
                        List(size) { source.readParcelable<Hashtag>(FollowingItem::class.java.classLoader) } as List<Hashtag>
                    },
                    source.readInt().let { size ->
                        List(size) { UserList.CREATOR.createFromParcel(source) }
                    },
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FollowingItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
