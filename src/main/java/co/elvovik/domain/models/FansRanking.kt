/*
 * Wraps a fan ranking response: the total fan count and the list of Fan entries. Parcelling writes
 * the total, then the list size, then each Fan in order. Creator reads that same sequence and uses
 * the size to know how many Fan records to pull through Fan.CREATOR.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.model.Fan
import com.google.gson.annotations.SerializedName

data class FansRanking(
    @SerializedName("total_count")
    var totalCount: Int = 0,
    @SerializedName("fans")
    var fans: List<Fan> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalCount)

        out.writeInt(fans.size)

        fans.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<FansRanking> {
        override fun createFromParcel(source: Parcel): FansRanking {
            val totalCount = source.readInt()

            val listCount = source.readInt()
            val fans = mutableListOf<Fan>()
            for (i in 0 until listCount) {
                fans.add(Fan.CREATOR.createFromParcel(source))
            }

            return FansRanking(
                totalCount = totalCount,
                fans = fans,
            )
        }

        override fun newArray(size: Int): Array<FansRanking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FansRanking> = Creator()
    }
}
