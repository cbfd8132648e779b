/*
 * Wraps a required SpoonAmount, with no default value unlike Gift, and hands parcelling to it in
 * both directions, so its layout is exactly SpoonAmount's.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class GiftCodeData(
    val spoon: SpoonAmount
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        spoon.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftCodeData> {
        override fun createFromParcel(parcel: Parcel): GiftCodeData {
            // GiftCodeResponse reads its contents back through this CREATOR.
            return GiftCodeData(SpoonAmount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GiftCodeData?> {
            return arrayOfNulls(size)
        }
    }
}
