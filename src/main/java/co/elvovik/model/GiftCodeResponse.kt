/*
 * Outermost wrapper of the gift code chain: its parcel holds only a GiftCodeData, which in turn
 * holds only a SpoonAmount, so all three share one layout.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

class GiftCodeResponse(
    val gift: GiftCodeData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        gift.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftCodeResponse> {
        override fun createFromParcel(parcel: Parcel): GiftCodeResponse {
            return GiftCodeResponse(GiftCodeData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GiftCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

}
