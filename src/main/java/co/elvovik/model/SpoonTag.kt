/*
 * Carries a tag parsed from JSON, with tag_name mapped to name. It writes itself to a Parcel in
 * the order id, name, count, updated, and createFromParcel reads the fields back in that same
 * order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpoonTag(
    val id: Int = 0,
    @SerializedName("tag_name") var name: String? = "",
    val count: Int = 0,
    val updated: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeString(updated)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpoonTag> = object : Parcelable.Creator<SpoonTag> {
            override fun createFromParcel(parcel: Parcel): SpoonTag {
                // name is nullable, so it may come back null. updated is asserted with !!, which
                // holds for parcels written by this class, because updated is a non-null String.
                return SpoonTag(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SpoonTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
