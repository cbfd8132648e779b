/*
 * Pairs an applicant id with a nested RespPassiveEffect, mapped by Gson from applicant_id and
 * passive_effect. The nested effect is written inline after the id with no presence flag. It is
 * read back by calling RespPassiveEffect's Parcel constructor on the same parcel.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RespPassiveEffectBetween(
    @SerializedName("applicant_id")
    val applicantId: Int,
    @SerializedName("passive_effect")
    val passiveEffect: RespPassiveEffect
) : Parcelable {
    /**
     * Reading the id first leaves the parcel at the nested effect's amount, so the nested read
     * must follow it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        RespPassiveEffect(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicantId)
        passiveEffect.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespPassiveEffectBetween> {
        override fun createFromParcel(parcel: Parcel): RespPassiveEffectBetween {
            return RespPassiveEffectBetween(parcel)
        }

        override fun newArray(size: Int): Array<RespPassiveEffectBetween?> {
            return arrayOfNulls(size)
        }
    }
}
