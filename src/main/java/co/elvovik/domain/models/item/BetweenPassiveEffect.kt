/*
 * Pairs an applicant id with a PassiveEffect and carries both through a Parcel, writing the nested
 * effect's data inline right after the id.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BetweenPassiveEffect(
    @SerializedName("applicant_id")
    val applicantId: Int,
    @SerializedName("passive_effect")
    val passiveEffect: PassiveEffect
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicantId)
        // Writes the nested object straight into the same parcel, with no class name or length in
        // front of it. Reading it back therefore depends on calling PassiveEffect's creator at
        // exactly this point.
        passiveEffect.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BetweenPassiveEffect> {
        override fun createFromParcel(parcel: Parcel): BetweenPassiveEffect {
            return BetweenPassiveEffect(
                applicantId = parcel.readInt(),
                passiveEffect = PassiveEffect.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BetweenPassiveEffect?> {
            return arrayOfNulls(size)
        }
    }
}
