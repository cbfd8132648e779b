/*
 * Reads a HashtagDetail back in write order: the hashtag flag and fields, then the list flag, the
 * size and the keywords.
 */
package co.elvovik.hashtag.data

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.model.RelatedKeyword

internal class HashtagDetailCreator : Parcelable.Creator<HashtagDetail> {
    override fun createFromParcel(source: Parcel): HashtagDetail = HashtagDetail(
        hashtag = if (source.readInt() == 0) null else Hashtag.CREATOR.createFromParcel(source),
        relatedHashtag = if (source.readInt() == 0) null else {
            // For two keywords the stream holds 1, 2, then both entries. The size presizes the
            // list and bounds the loop.
            val relatedSize = source.readInt()
            ArrayList<RelatedKeyword>(relatedSize).apply {
                for (i in 0 until relatedSize) {
                    add(RelatedKeyword.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    override fun newArray(size: Int): Array<HashtagDetail?> = arrayOfNulls(size)
}
