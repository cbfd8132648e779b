/*
 * Holds a taste category with its selectable options, reads JSON through Gson field names, and
 * passes between components as a Parcel. The write and read sides must keep the same order: id,
 * code, title, then the flagged option list. Each option in that list is written and read by
 * TasteData's own parcel code.
 */
package co.elvovik.core.model.taste

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Taste(
    private val id: Int = -1,
    val code: String? = "",
    private val title: String? = "",
    @SerializedName("taste_datas") private val tasteDatas: List<TasteData>? = null
) : Parcelable {
    /**
     * Never null: a null or empty stored list both give an empty list, so callers need no null
     * check.
     */
    val list: List<TasteData>
        get() = if (tasteDatas == null || tasteDatas.isEmpty()) listOf() else tasteDatas

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.code)
        dest.writeString(this.title)
        // A leading 0 marks a null list, 1 a list followed by its size and items
        val tasteDatas = this.tasteDatas
        if (tasteDatas == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tasteDatas.size)
            for (data in tasteDatas) {
                data.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Taste> {

        override fun createFromParcel(source: Parcel): Taste {
            val id = source.readInt()
            val code = source.readString()
            val title = source.readString()
            // The flag is read first so that 0 restores null rather than an empty list, keeping
            // that difference across a round trip; for example, flag 1 then size 2 reads two
            // options.
            val datas: List<TasteData>? =
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<TasteData>(size).apply {
                        repeat(size) { add(TasteData.CREATOR.createFromParcel(source)) }
                    }
                }

            return Taste(id = id, code = code, title = title, tasteDatas = datas)
        }

        override fun newArray(size: Int): Array<Taste?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Taste> = Creator()
    }
}
