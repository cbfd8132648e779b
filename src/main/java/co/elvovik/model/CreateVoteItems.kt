/*
 * Carries one vote item's name through an Android Parcel as a single string; the secondary
 * constructor reads what writeToParcel writes, and CREATOR hands it to the platform.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class CreateVoteItems(
    val name: String = ""
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty name.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<CreateVoteItems> {
        override fun createFromParcel(parcel: Parcel): CreateVoteItems {
            return CreateVoteItems(parcel)
        }

        override fun newArray(size: Int): Array<CreateVoteItems?> {
            return arrayOfNulls(size)
        }
    }
}
