/*
 * Carries a live call and its guests. Gson maps the snake_case JSON keys onto the fields, and the
 * Parcel form passes the object between Android components. Each class writes its fields in a
 * fixed order, and its private Parcel constructor reads them back in that same order. Adding or
 * reordering a field therefore means changing both sides together. The guest list is flattened
 * into the parent parcel as a count followed by each guest's own fields.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.domain.models.Author
import com.google.gson.annotations.SerializedName

data class LiveCallItem(
    val version: Int,
    val id: Int,
    val status: Int,
    val guests: List<Guest>
) : Parcelable {
    data class Guest(
        val id: Int,
        @SerializedName("nick_name")
        val nickname: String?,
        @SerializedName("profile_url")
        val profileUrl: String?,
        @SerializedName("guest_status")
        val guestStatus: Int,
        @SerializedName("is_staff")
        val isStaff: Boolean
    ) : Parcelable {
        companion object {
            /**
             * Builds guests from authors, turning a null nickname or profile URL into an empty
             * string and setting the guest status to 1 for every guest; a null author list gives
             * an empty list.
             */
            fun getToGuest(authors: List<Author>?): List<Guest> {
                return authors?.map {
                    Guest(it.id, it.nickname ?: "", it.profileUrl ?: "", 1, it.isStaff)
                } ?: listOf()
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Guest> {
                override fun createFromParcel(parcel: Parcel): Guest {
                    return Guest(parcel)
                }

                override fun newArray(size: Int): Array<Guest?> {
                    return arrayOfNulls(size)
                }

            }
        }

        /**
         * Reads in writeToParcel's order, and the staff flag comes back true for any nonzero int.
         */
        private constructor(parcel: Parcel) : this(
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
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isStaff) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveCallItem> {
            override fun createFromParcel(parcel: Parcel): LiveCallItem {
                return LiveCallItem(parcel)
            }

            override fun newArray(size: Int): Array<LiveCallItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * The first three ints are version, id and status, and the fourth is the guest count; for
     * example, a count of 2 makes the next two groups of Guest fields be read in turn.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<Guest>().apply {
            repeat(parcel.readInt()) {
                add(Guest.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(id)
        parcel.writeInt(status)
        // The count must come before the guests so the Parcel constructor knows how many to read
        // back.
        parcel.writeInt(guests.size)
        guests.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
