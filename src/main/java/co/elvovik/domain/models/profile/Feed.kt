/*
 * Feed is a flat, Parcelable model of one feed entry that merges post content with its author's
 * metadata. create builds it from a remote FeedContent and an optional UserMeta. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order and with the same types, because
 * reading is purely positional. Adding a field means changing the constructor, both parcel methods
 * and create together.
 */
package co.elvovik.domain.models.profile

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.R
import co.elvovik.data.sources.remote.api.models.FeedContent
import co.elvovik.server.model.UserMeta

data class Feed(
	val id: String = "",
	val type: String = "",
	val created: String = "",
	val visibleOption: String = "",
	val isPin: Boolean = false,
	val likeStatus: Boolean = false,
	val contentId: Int = 0,
	val contentTitle: String = "",
	val contentType: String = "",
	val contents: String = "",
	val contentSource: String? = null,
	val contentDuration: Float = 0F,
	val commentCount: Int = 0,
	val media: List<String> = emptyList(),
	val likeCount: Int = 0,
	val authorId: Int = 0,
	val authorProfileUrl: String = "",
	val authorNickname: String = "",
	val isSubscribed: Boolean = false,
	val isVerified: Boolean = false,
	val isVisibleMoreButton: Boolean = false,
	val isStaff: Boolean = false,
) : Parcelable {

	/**
	 * Only the exact strings "ONLYFAN" and "ONLYME" pick a restricted label; every other value
	 * gets R.string.all_visible.
	 */
	val visibleScopeText: Int get() = when {
		visibleOption == "ONLYFAN" -> R.string.only_fan
		visibleOption == "ONLYME" -> R.string.only_me
		else -> R.string.all_visible
	}

	/**
	 * For example, "POST" with owner 7 and contentId 12 gives "profile/7/posts/12", while "Video"
	 * with contentId 5 gives "video/5". Only the non-POST branch is lowercased, and profileOwnerId
	 * is used only for POST.
	 */
	fun getShareLinkPostfix(profileOwnerId: Int): String =
		if (contentType == "POST") "profile/${profileOwnerId}/posts/$contentId"
		else "$contentType/$contentId".lowercase()

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Booleans are written as 1 or 0 ints, and the write order here must match the argument order
	 * in createFromParcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(type)
		parcel.writeString(created)
		parcel.writeString(visibleOption)
		parcel.writeInt((if (isPin) 1 else 0))
		parcel.writeInt((if (likeStatus) 1 else 0))
		parcel.writeInt(contentId)
		parcel.writeString(contentTitle)
		parcel.writeString(contentType)
		parcel.writeString(contents)
		// contentSource is the one nullable string, so it is read back without !! and a null
		// round-trips.
		parcel.writeString(contentSource)
		parcel.writeFloat(contentDuration)
		parcel.writeInt(commentCount)
		parcel.writeStringList(media)
		parcel.writeInt(likeCount)
		parcel.writeInt(authorId)
		parcel.writeString(authorProfileUrl)
		parcel.writeString(authorNickname)
		parcel.writeInt((if (isSubscribed) 1 else 0))
		parcel.writeInt((if (isVerified) 1 else 0))
		parcel.writeInt((if (isVisibleMoreButton) 1 else 0))
		parcel.writeInt((if (isStaff) 1 else 0))
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Feed> =
			object : Parcelable.Creator<Feed> {
				override fun createFromParcel(parcel: Parcel): Feed {
					// Arguments are positional and follow the constructor's parameter order.
					// readInt() != 0 turns the 1 or 0 ints back into Booleans.
					return Feed(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt(),
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString(),
						parcel.readFloat(),
						parcel.readInt(),
						parcel.createStringArrayList()!!,
						parcel.readInt(),
						parcel.readInt(),
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<Feed?>(size)
			}

		/**
		 * Without userMeta, authorId becomes -1 and the other author fields become "" or false.
		 * isVisibleMoreButton comes from the caller, not from the remote data.
		 */
		fun create(rawFeed: FeedContent, userMeta: UserMeta?, isVisibleMoreButton: Boolean) = Feed(
			id = rawFeed.id,
			type = rawFeed.type,
			created = rawFeed.created,
			visibleOption = rawFeed.visibleOption,
			isPin = rawFeed.isPin,
			likeStatus = rawFeed.likeStatus,
			contentId = rawFeed.contentData.id,
			contentTitle = rawFeed.contentData.title,
			contentType = rawFeed.contentType,
			contents = rawFeed.contentData.contents,
			contentSource = rawFeed.contentSource,
			contentDuration = rawFeed.contentData.duration,
			commentCount = rawFeed.contentData.commentCount,
			media = rawFeed.contentData.media,
			likeCount = rawFeed.contentData.likeCount,
			authorId = userMeta?.id ?: -1,
			authorProfileUrl = userMeta?.profileUrl ?: "",
			authorNickname = userMeta?.nickname ?: "",
			isSubscribed = userMeta?.isSubscribed ?: false,
			isVerified = userMeta?.isVerified ?: false,
			isVisibleMoreButton = isVisibleMoreButton,
			isStaff = userMeta?.isStaff ?: false
		)
	}
}
