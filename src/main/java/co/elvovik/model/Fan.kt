package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.ShortUserProfile

import com.google.gson.annotations.SerializedName

/**
 * Contains profile of user and a count of spoons
 */
data class Fan(
    @SerializedName("spoon_count")
    val spoonCount: Int = 0
) : ShortUserProfile(), Parcelable {

    /**
     * Only spoonCount is written, and createFromParcel must read back exactly this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(spoonCount)
    }

    companion object CREATOR : Parcelable.Creator<Fan> {
        /**
         * Rebuilds the object from the single int that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = Fan(parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Fan>(size)
    }
}
