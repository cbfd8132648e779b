/*
 * Holds one recommendation's date id, model id, content type, recommended id and score, defaulting
 * to empty strings and zeros. It copies itself to and from a Parcel in one fixed field order, and
 * createFromParcel must read the fields in the same order writeToParcel writes them.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecommendationDetail(
    @field:SerializedName("date_id") val dateId: String = "",
    @field:SerializedName("model_id") val modelId: Int = 0,
    @field:SerializedName("content_type") val contentType: String = "",
    @field:SerializedName("recommended_id") val recommendedId: Int = 0,
    val score: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateId)
        parcel.writeInt(modelId)
        parcel.writeString(contentType)
        parcel.writeInt(recommendedId)
        parcel.writeDouble(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendationDetail> {
        override fun createFromParcel(parcel: Parcel): RecommendationDetail {
            // Both strings are asserted non-null, to match the non-null String properties, so a
            // null string read from the parcel throws NullPointerException.
            return RecommendationDetail(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<RecommendationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
