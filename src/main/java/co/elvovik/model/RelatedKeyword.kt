/*
 * Wraps one nullable keyword from JSON, builds a hashtag string from it on request, and copies
 * itself through a Parcel as a single string.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import app.util.ToastUtil

import com.google.gson.annotations.SerializedName

data class RelatedKeyword(
    @field:SerializedName("keyword") val keyword: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getRelatedHashtag(): String {
        // A null keyword returns an empty string without calling ToastUtil.toHashtag.
        return keyword?.let { ToastUtil.toHashtag(it) } ?: ""
    }

    companion object CREATOR : Parcelable.Creator<RelatedKeyword> {
        override fun createFromParcel(parcel: Parcel): RelatedKeyword {
            return RelatedKeyword(parcel.readString())
        }

        override fun newArray(size: Int): Array<RelatedKeyword?> {
            return arrayOfNulls(size)
        }
    }
}
