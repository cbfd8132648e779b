/*
 * Holds a live call record with its guest list and moves it across Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Guests go out as a
 * count followed by each Guest's own fields, and reading rebuilds the list by calling
 * Guest.CREATOR once per counted entry.
 */
package co.elvovik.core.model.live.livecall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveCallItem(
    val version: Int,
    val id: Int,
    val status: Int,
    val guests: List<Guest>,
) : Parcelable {

    /**
     * Reads version, id and status, then the guest count; a count of 0 gives an empty list. Any
     * change in field order here or in writeToParcel shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // guest count followed by each guest
        List(parcel.readInt()) { Guest.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(id)
        parcel.writeInt(status)
        // The size goes first so the reader knows how many Guest blocks follow; for example, 2
        // guests give a count of 2 and then two five-field blocks.
        parcel.writeInt(guests.size)
        for (guest in guests) {
            guest.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveCallItem> {
        override fun createFromParcel(parcel: Parcel): LiveCallItem {
            return LiveCallItem(parcel)
        }

        override fun newArray(size: Int): Array<LiveCallItem?> {
            return arrayOfNulls(size)
        }
    }


    data class Guest(
        val id: Int,
        @SerializedName("nick_name") val nickname: String?,
        @SerializedName("profile_url") val profileUrl: String?,
        @SerializedName("guest_status") val guestStatus: Int,
        @SerializedName("is_staff") val isStaff: Boolean
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(nickname)
            parcel.writeString(profileUrl)
            parcel.writeInt(guestStatus)
            // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (isStaff) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Guest> {
            override fun createFromParcel(parcel: Parcel): Guest {
                return Guest(parcel)
            }

            override fun newArray(size: Int): Array<Guest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
