/*
 * Carries one recommendation record parsed from JSON and makes it parcelable. Fields are written
 * and read back in one fixed order: dateId, modelId, contentType, recommendedId, score.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendationDetail(
    @SerializedName("date_id") val dateId: String = "",
    @SerializedName("model_id") val modelId: Int = 0,
    @SerializedName("content_type") val contentType: String = "",
    @SerializedName("recommended_id") val recommendedId: Int = 0,
    val score: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(dateId)
        writeInt(modelId)
        writeString(contentType)
        writeInt(recommendedId)
        writeDouble(score)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendationDetail> {
            override fun createFromParcel(parcel: Parcel): RecommendationDetail {
                // Both strings are written from non-null properties, so each readString() is
                // asserted with !!; reading in any order other than writeToParcel's would shift
                // every value.
                return RecommendationDetail(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<RecommendationDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
