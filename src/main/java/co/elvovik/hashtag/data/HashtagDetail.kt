/*
 * Pairs an optional hashtag with an optional list of related keywords and parcels both, each
 * behind a presence flag, for HashtagDetailCreator to read back.
 */
package co.elvovik.hashtag.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.elvovik.model.RelatedKeyword

@Keep
data class HashtagDetail(
    val hashtag: Hashtag?,
    val relatedHashtag: List<RelatedKeyword>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The hashtag's fields are written inline rather than as a nested parcelable, so the
        // reader must call Hashtag.CREATOR directly.
        hashtag?.let {
            parcel.writeInt(1)
            hashtag.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        relatedHashtag?.let { relatedHashtagValue ->
            parcel.writeInt(1)
            parcel.writeInt(relatedHashtagValue.size)
            relatedHashtagValue.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HashtagDetail> = HashtagDetailCreator()
    }
}
