/*
 * Holds one live-call member for a RecyclerView list, with hand-written Parcelable support and one
 * shared DiffUtil callback. The companion's with* helpers build copies with one flag changed.
 * writeToParcel and ParcelCreator.createFromParcel read and write fields by position, so both must
 * keep the same order and types.
 */
package co.elvovik.live.view.livecall.members.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class CUMember(
    val id: String,
    val nickname: String,
    val profile: String?,
    val isManager: Boolean = false,
    val isMute: Boolean = true,
    val isSubscriber: Boolean = false,
    val isInvited: Boolean = false,
    val type: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order is id, nickname, profile, then isManager, isMute, isSubscriber and isInvited as
        // ints, then type; createFromParcel reads in exactly this order.
        out.writeString(id)
        out.writeString(nickname)
        out.writeString(profile)
        // Booleans go out as 1 or 0 and come back as true for any non-zero int.
        out.writeInt(if (isManager) 1 else 0)
        out.writeInt(if (isMute) 1 else 0)
        out.writeInt(if (isSubscriber) 1 else 0)
        out.writeInt(if (isInvited) 1 else 0)
        out.writeInt(type)
    }

    companion object {

        /**
         * One DiffCallback is created on the first diffCallback() call and returned on every later
         * call.
         */
        private val diffUtil: Lazy<DiffCallback> = lazy { DiffCallback() }
        fun diffCallback(): DiffUtil.ItemCallback<CUMember> = diffUtil.value

        @JvmField
        val CREATOR: Parcelable.Creator<CUMember> = ParcelCreator()

        /**
         * Copies every field and replaces only isInvited.
         */
        fun withInvited(member: CUMember, isInvited: Boolean) = CUMember(
            id = member.id,
            nickname = member.nickname,
            profile = member.profile,
            isManager = member.isManager,
            isMute = member.isMute,
            isSubscriber = member.isSubscriber,
            type = member.type,
            isInvited = isInvited
        )

        // isInvited is reset to its default (false)
        fun withMute(member: CUMember, isMute: Boolean) = CUMember(
            id = member.id,
            nickname = member.nickname,
            profile = member.profile,
            isManager = member.isManager,
            isMute = isMute,
            isSubscriber = member.isSubscriber,
            type = member.type
        )

        // isInvited is reset to its default (false)
        fun withSubscriber(member: CUMember, isSubscriber: Boolean) = CUMember(
            id = member.id,
            nickname = member.nickname,
            profile = member.profile,
            isManager = member.isManager,
            isMute = member.isMute,
            isSubscriber = isSubscriber,
            type = member.type
        )
    }


    class DiffCallback : DiffUtil.ItemCallback<CUMember>() {
        /**
         * Matching by id alone lets a member whose flags changed stay the same row and be rebound
         * instead of removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: CUMember, newItem: CUMember): Boolean = oldItem.id == newItem.id

        /**
         * Data class equality compares all eight properties, so any flag change counts as changed
         * content.
         */
        override fun areContentsTheSame(oldItem: CUMember, newItem: CUMember): Boolean = oldItem == newItem
    }

    class ParcelCreator : Parcelable.Creator<CUMember> {
        override fun createFromParcel(parcel: Parcel): CUMember {
            // readString returns a nullable value; !! throws if id or nickname is null, while
            // profile may stay null.
            return CUMember(
                id = parcel.readString()!!,
                nickname = parcel.readString()!!,
                profile = parcel.readString(),
                isManager = parcel.readInt() != 0,
                isMute = parcel.readInt() != 0,
                isSubscriber = parcel.readInt() != 0,
                isInvited = parcel.readInt() != 0,
                type = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<CUMember?> {
            return arrayOfNulls(size)
        }
    }
}
