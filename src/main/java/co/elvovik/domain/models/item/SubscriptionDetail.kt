/*
 * Holds a subscription's details as parsed from JSON, with Gson mapping the snake_case keys onto
 * these properties. It also implements Parcelable by hand so it can be written to a Parcel and
 * rebuilt from one. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SubscriptionDetail(
    @SerializedName("composite_type")
    val compositeType: String,
    @SerializedName("contents_images")
    val contentsImages: List<SubscriptionContentsImage>,
    val description: String,
    val id: Int,
    @SerializedName("origin_sale_spoon")
    val originSaleSpoon: Int,
    @SerializedName("sale_spoon")
    val saleSpoon: Int,
    val title: String
) : Parcelable {
    /**
     * Reads the fields in the order they were written. Each !! throws if a string slot holds null,
     * which cannot happen for a parcel written by writeToParcel, because those properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<SubscriptionContentsImage>().apply {
            // The list arrives as a count followed by that many image records. For example, 2 is
            // followed by two images, so the loop consumes exactly what writeToParcel emitted.
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<SubscriptionContentsImage>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compositeType)
        // The size goes before the elements so the reader knows how many images to decode.
        parcel.writeInt(contentsImages.size)
        contentsImages.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeInt(originSaleSpoon)
        parcel.writeInt(saleSpoon)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionDetail> {
            override fun createFromParcel(parcel: Parcel) = SubscriptionDetail(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SubscriptionDetail>(size)
        }
    }
}
