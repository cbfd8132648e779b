/*
 * Holds a search keyword with its type and tag flag. Gson can read it from JSON, and Android
 * components can pass it to each other as a Parcel.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchWord(
    val keyword: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("is_tag")
    val isTag: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * A presence int comes before isTag so that null survives the trip: null writes only 0, false
     * writes 1 then 0, and true writes 1 then 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        parcel.writeString(type)
        parcel.writeInt(isTag?.let { 1 } ?: 0)
        isTag?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    /**
     * Reads the values in the same order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        keyword = parcel.readString(),
        type = parcel.readString(),
        isTag = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    companion object CREATOR : Parcelable.Creator<SearchWord> {
        override fun createFromParcel(parcel: Parcel): SearchWord = SearchWord(parcel)
        override fun newArray(size: Int): Array<SearchWord?> = arrayOfNulls(size)
    }
}
