/*
 * Holds a taste category with its list of TasteData options and parcels the whole tree. Each
 * option is written inline through TasteData's own writer and read back with TasteData.CREATOR.
 * The list goes out as a presence flag, a count, then the items, so a null list and an empty list
 * stay distinct across the parcel.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Taste(
    private val id: Int = -1,
    val code: String? = "",
    private val title: String? = "",
    @SerializedName("taste_datas") private val tasteDatas: List<TasteData>? = null
) : Parcelable {

    /**
     * Returns an empty list for both null and empty data, so callers need no null check.
     */
    fun getList(): List<TasteData> {
        if (tasteDatas.isNullOrEmpty())
            return listOf()
        return tasteDatas
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(title)
        // Flag 0 means null, and flag 1 is followed by the size and then the items.
        if (tasteDatas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasteDatas.size)
            tasteDatas.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Taste> = object : Parcelable.Creator<Taste> {
            override fun createFromParcel(parcel: Parcel): Taste {
                return Taste(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Items carry no per-item header, so exactly size entries must be read in
                        // sequence to stay aligned with whatever follows in the parcel.
                        val items = ArrayList<TasteData>(size)
                        for (i in 0 until size) {
                            items.add(TasteData.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                )
            }

            override fun newArray(size: Int): Array<Taste?> {
                return arrayOfNulls(size)
            }
        }
    }
}
