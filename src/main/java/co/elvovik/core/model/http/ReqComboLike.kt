/*
 * Request body for a combo like: an optional item effect, amount, combo count and target id. It is
 * Parcelable, so writeToParcel and CREATOR must keep the same field order.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqComboLike(
    @SerializedName("item_effect") val itemEffect: String? = null,
    val amount: Int? = null,
    val combo: Int? = null,
    @SerializedName("target_id") val targetId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemEffect)
        // A null Int is written as a lone 0 flag. A non-null one is written as flag 1 and then the
        // value, so amount 5 becomes 1, 5.
        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        if (combo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(combo)
        }
        if (targetId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(targetId)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the Parcelable framework can find it. It reads the string
     * first and then three flagged Ints.
     */
    companion object CREATOR : Parcelable.Creator<ReqComboLike> {
        override fun createFromParcel(parcel: Parcel): ReqComboLike {
            // Each nullable Int is preceded by a presence flag
            return ReqComboLike(
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            )
        }

        override fun newArray(size: Int): Array<ReqComboLike?> {
            return arrayOfNulls(size)
        }
    }


}
