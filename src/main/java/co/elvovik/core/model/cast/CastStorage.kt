/*
 * Gson-mapped cast storage record that implements Parcelable by hand. writeToParcel and
 * createFromParcel must handle the same ten fields in the same order, because the parcel carries
 * no field names.
 */
package co.elvovik.core.model.cast

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CastStorage(
    val id: Int = -1,
    val title: String = "",
    val author: StorageAuthor = StorageAuthor(),
    val thumbnails: List<String> = listOf(),
    @field:SerializedName("order_id")
    val orderId: Int = 0,
    @field:SerializedName("is_like")
    val isLike: Boolean = false,
    @field:SerializedName("like_count")
    val likeCount: Int = 0,
    val count: Int = 0,
    val status: Int = 0,
    @field:SerializedName("is_public")
    val isPublic: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override
    fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.title)
        // The author's fields are written inline, not as a nested Parcelable, so createFromParcel
        // must read them at this same position.
        this.author.writeToParcel(out, flags)
        out.writeStringList(this.thumbnails)
        out.writeInt(this.orderId)
        // Booleans are written as the ints 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (this.isLike) 1 else 0)
        out.writeInt(this.likeCount)
        out.writeInt(this.count)
        out.writeInt(this.status)
        out.writeInt(if (this.isPublic) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CastStorage> {
        override fun createFromParcel(parcel: Parcel): CastStorage {
            return CastStorage(
                parcel.readInt(),
                parcel.readString()!!,
                StorageAuthor.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CastStorage?> {
            return arrayOfNulls(size)
        }
    }
}
