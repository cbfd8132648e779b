/*
 * Holds two spoon balances that default to zero, are read by Gson from snake_case keys and can be
 * passed through Android Parcels.
 */
package co.elvovik.core.model.billing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Budget(
    @SerializedName("present_spoon") val presentSpoon: Int = 0,
    @SerializedName("purchase_spoon") val purchaseSpoon: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Budget> {
        override fun createFromParcel(parcel: Parcel): Budget {
            // Reads values in the same order writeToParcel writes them: present first, then
            // purchase; swapping either side would mix up the two balances.
            return Budget(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Budget?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(presentSpoon)
        out.writeInt(purchaseSpoon)
    }
}
