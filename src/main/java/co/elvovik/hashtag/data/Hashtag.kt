/*
 * Models a hashtag with its follow state and per-category counts, and makes it Parcelable by
 * writing fields in a fixed order that HashtagCreator reads back. A lazily built diff callback is
 * kept in the companion.
 */
package co.elvovik.hashtag.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import co.elvovik.R
import co.elvovik.SpoonApplication
import com.google.gson.annotations.SerializedName

@Keep
data class Hashtag(
    val id: Int? = null,
    val name: String = "",
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("is_follow")
    var isFollow: Boolean = false,
    @SerializedName("live_count")
    val liveCount: Int = 0,
    @SerializedName("cast_count")
    val castCount: Int = 0,
    @SerializedName("talk_count")
    val talkCount: Int = 0
) : Parcelable {

    /**
     * Builds one display line from localized labels and counts: counts 3, 0, 5 give the live label
     * with 3, then a middle dot and the cast label with 0, then the talk label with 5. A leading
     * left-to-right mark sets the text direction.
     */
    fun getTagCount(): String {
        val context = SpoonApplication.getAppContext()
        return String.format(
            "%s %s %s",
            "\u200E" + context.getString(R.string.common_live) + " $liveCount",
            "\u30FB " + context.getString(R.string.common_cast) + " $castCount",
            "\u30FB " + context.getString(R.string.common_talk) + " $talkCount"
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag is written before the nullable id, because a null Int cannot be written
        // directly, and the reader checks this flag first.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeInt(liveCount)
        parcel.writeInt(castCount)
        parcel.writeInt(talkCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hashtag> = HashtagCreator()
        private val diffUtil: DiffUtil.ItemCallback<Hashtag> by lazy { HashtagDiffCallbackFactory.instance() }
    }
}
