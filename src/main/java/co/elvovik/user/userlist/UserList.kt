/*
 * Models one row of a user list, either a user or a single row that sums up hashtags, with its
 * follow state, live-room id and a spoon count kept as text. The companion turns authors, fan
 * sponsors, short profiles and hashtag lists into rows. It also holds pair-mapping lambdas that
 * pass a paging cursor through unchanged and a DiffUtil callback for RecyclerView adapters. Parcel
 * support writes the nine fields in a fixed order that CREATOR reads back the same way.
 */
package co.elvovik.user.userlist

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.ShortUserProfile

@Keep
data class UserList(
    var id: Int = -1,
    var tag: String = "",
    var nickname: String = "",
    var profileUrl: String? = "",
    var followStatus: Int = 0,
    var description: String = "",
    var spoonCount: String = "0",
    var isHashtag: Boolean = false,
    var liveId: Int = -1
) : Parcelable {

    // Follow states 1 and 3 both count as following
    fun isFollowing(): Boolean {
        return followStatus == 1 ||
            followStatus == 3
    }

    override fun describeContents(): Int {
        return 0
    }

    /* Parcelable impl */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the argument order in createFromParcel field for field,
        // or every later value is misread.
        dest.writeInt(id)
        dest.writeString(tag)
        dest.writeString(nickname)
        // profileUrl may be null and is written as is; the reader is the only string read without
        // a non-null assertion.
        dest.writeString(profileUrl)
        dest.writeInt(followStatus)
        dest.writeString(description)
        dest.writeString(spoonCount)
        // The Boolean travels as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isHashtag) 1 else 0)
        dest.writeInt(liveId)
    }

    fun isOnAir(): Boolean {
        // The default liveId of -1 means not live, while 0 or any positive id counts as on air.
        return liveId >= 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserList> = object : Parcelable.Creator<UserList> {
            override fun createFromParcel(source: Parcel): UserList {
                // A null for tag, nickname, description or spoonCount throws here because of the
                // non-null assertions.
                return UserList(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null tag or nickname becomes an empty string, and spoonCount and isHashtag keep their
         * defaults of "0" and false.
         */
        internal fun authorToUserList(authors: List<Author>): List<UserList> {
            return authors.map {
                UserList(
                    id = it.id,
                    tag = it.tag.orEmpty(),
                    nickname = it.nickname.orEmpty(),
                    profileUrl = it.profileUrl,
                    followStatus = it.followStatus,
                    description = it.description,
                    liveId = it.liveId
                )
            }
        }

        /**
         * Unlike the author mapping, spoonCount is taken from the sponsor entry rather than from
         * its user.
         */
        internal fun sponsorToUserList(sponsors: List<FanSponsor>): List<UserList> {
            return sponsors.mapNotNull {
                // A sponsor without a user is skipped; the other entries are kept.
                it.user?.let { user ->
                    UserList(
                        id = user.id,
                        tag = user.tag.orEmpty(),
                        nickname = user.nickname.orEmpty(),
                        profileUrl = user.profileUrl,
                        followStatus = user.followStatus,
                        description = user.description,
                        spoonCount = it.spoon,
                        liveId = user.liveId
                    )
                }
            }
        }

        fun hashtagsToUserList(hashtags: List<Hashtag>): UserList {
            // For hashtags named "a" and "b" this yields "#a, #b"; an empty list yields an empty
            // string.
            val desc = hashtags.joinToString(", ") { "#" + it.name }
            // The id stays at -1, so diffUtil sees every hashtag row as the same item.
            return UserList(description = desc, isHashtag = true)
        }

        /**
         * Inside the lambda the call resolves to the function of the same name, which maps the
         * list and keeps the cursor string.
         */
        val authorToUserList: (Pair<List<Author>, String>) -> Pair<List<UserList>, String> = { (authors, next) ->
            authorToUserList(authors) to next
        }

        val sponsorToUserList: (Pair<List<FanSponsor>, String>) -> Pair<List<UserList>, String> = { (fanSponsors, next) ->
            sponsorToUserList(fanSponsors) to next
        }

        val diffUtil by lazy {
            object : DiffUtil.ItemCallback<UserList>() {
                /**
                 * Row identity is by id alone, so any two rows with id -1 match each other here.
                 */
                override fun areItemsTheSame(oldItem: UserList, newItem: UserList): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: UserList, newItem: UserList): Boolean {
                    // Data-class equality compares all nine constructor properties.
                    return oldItem == newItem
                }
            }
        }

        /**
         * isHashtag is always false, and spoonCount is "0" unless the caller passes a value.
         */
        fun shortUserToUserList(user: ShortUserProfile, spoonCount: String = "0"): UserList = UserList(
            user.id,
            user.tag.orEmpty(),
            user.nickname.orEmpty(),
            user.profileUrl,
            user.followStatus,
            user.description,
            spoonCount,
            false,
            user.liveId
        )
    }
}
