/*
 * Rebuilds a Hashtag from a Parcel, reading values in exactly the order writeToParcel wrote them.
 * Named arguments are evaluated in source order, so the id flag is read first.
 */
package co.elvovik.hashtag.data

import android.os.Parcel
import android.os.Parcelable

internal class HashtagCreator : Parcelable.Creator<Hashtag> {
    override fun createFromParcel(source: Parcel): Hashtag = Hashtag(
        id = if (source.readInt() == 0) null else source.readInt(),
        name = source.readString()!!,
        imgUrl = source.readString(),
        isFollow = source.readInt() != 0,
        liveCount = source.readInt(),
        castCount = source.readInt(),
        talkCount = source.readInt()
    )

    override fun newArray(size: Int): Array<Hashtag?> = arrayOfNulls(size)
}
