/*
 * Carries a poll's id, title, total count and two lists of CreateItem entries, named for JSON
 * through Gson and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, with each list preceded by its size, and Creator.createFromParcel reads
 * them back in that same order, so the two methods must change together.
 */
package co.elvovik.live.model

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.live.play.vote.CreateItem
import com.google.gson.annotations.SerializedName

data class Poll(
    val id: Int,
    val title: String,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("items")
    val voteItems: List<CreateItem> = ArrayList(),
    @SerializedName("result")
    val resultItems: List<CreateItem> = ArrayList()
) : Parcelable {

    /**
     * The write order is the parcel format: id, title, totalCount, then each list as a count
     * followed by its items; reordering here without matching the reader breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(totalCount)
        out.writeInt(voteItems.size)
        voteItems.forEach { item -> out.writeParcelable(item, flags) }
        out.writeInt(resultItems.size)
        resultItems.forEach { item -> out.writeParcelable(item, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = Creator()
    }

    class Creator : Parcelable.Creator<Poll> {
        // Items are added as read, nulls included, without per-item checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Poll {
            val id = parcel.readInt()
            val title = parcel.readString()!!
            val totalCount = parcel.readInt()
            // The count written before each list tells how many items to read, so a count of 2
            // reads exactly two parcelables before the next count.
            val voteItemCount = parcel.readInt()
            val voteItems = ArrayList<CreateItem?>(voteItemCount)
            repeat(voteItemCount) {
                voteItems.add(parcel.readParcelable<CreateItem>(Poll::class.java.classLoader))
            }
            val resultItemCount = parcel.readInt()
            val resultItems = ArrayList<CreateItem?>(resultItemCount)
            repeat(resultItemCount) {
                resultItems.add(parcel.readParcelable<CreateItem>(Poll::class.java.classLoader))
            }
            return Poll(
                id = id,
                title = title,
                totalCount = totalCount,
                voteItems = voteItems as List<CreateItem>,
                resultItems = resultItems as List<CreateItem>
            )
        }

        override fun newArray(size: Int): Array<Poll?> {
            return arrayOfNulls(size)
        }
    }
}
