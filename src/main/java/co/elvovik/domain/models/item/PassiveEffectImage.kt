/*
 * Carries one image URL and hand-writes its Parcelable support, storing the URL in a Parcel and
 * rebuilding it from one.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

data class PassiveEffectImage(
    val url: String
): Parcelable
{
    //생성자
    constructor(parcel: Parcel): this(parcel.readString()!!) {}
    // Field order here must match the Parcel constructor, which reads url back with
    // readString()!!.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PassiveEffectImage> {
            override fun createFromParcel(parcel: Parcel): PassiveEffectImage {
                return PassiveEffectImage(parcel)
            }

            override fun newArray(size: Int): Array<PassiveEffectImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
