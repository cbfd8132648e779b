/*
 * Carries optional item-effect, amount, combo and target fields for a request, with Gson mapping
 * two of them to snake_case keys. Every field defaults to null, so callers can set only some of
 * them. It is parcelled by hand so that nulls survive the round trip.
 */
package co.elvovik.domain.models.item.live.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NLikeRequest(
    @SerializedName("item_effect")
    val itemEffect: String? = null,
    val amount: Int? = null,
    val combo: Int? = null,
    @SerializedName("target_id")
    val targetId: Int? = null
) : Parcelable {
    // Each nullable Int is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A flag of 0 means null, while 1 is followed by the value. For example, amount 5 writes 1
     * then 5, and a null combo writes just 0, which the constructor turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so itemEffect needs no
        // presence flag.
        parcel.writeString(itemEffect)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        if (combo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(combo)
        }
        if (targetId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(targetId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NLikeRequest> {
            override fun createFromParcel(parcel: Parcel) = NLikeRequest(parcel)
            override fun newArray(size: Int): Array<NLikeRequest?> = arrayOfNulls(size)
        }
    }
}
