/*
 * A Parcelable value holding a sticker's name, title, description, image URL, paid and price.
 * equals, hashCode and toString are written by hand and cover all six fields. The fields must be
 * parceled in one fixed order, and the CREATOR reads them back in that same order.
 */
package co.elvovik.store.model

import android.os.Parcel
import android.os.Parcelable

class StickerItem(
    private val name: String? = null,
    private val title: String? = null,
    private val description: String? = null,
    private val img_url: String? = null,
    private val paid: Int = 0,
    private val price: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerItem> =
            object : Parcelable.Creator<StickerItem> {
                // Reads four strings and then two ints, in the same order writeToParcel writes
                // them. Changing one side without the other shifts every later field into the
                // wrong property.
                override fun createFromParcel(parcel: Parcel): StickerItem {
                    return StickerItem(
                        name = parcel.readString(),
                        title = parcel.readString(),
                        description = parcel.readString(),
                        img_url = parcel.readString(),
                        paid = parcel.readInt(),
                        price = parcel.readInt()
                    )
                }

                // Parcelable.Creator requires this to build arrays of items; every slot starts as
                // null.
                override fun newArray(size: Int): Array<StickerItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Only name has a getter; the other fields are reached only through equals, hashCode, toString
     * and parceling.
     */
    fun getName(): String? = name

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StickerItem) {
            return false
        }

        // Two items are equal only when all six fields match; two null strings count as equal.
        if (name != other.name) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (img_url != other.img_url) {
            return false
        }
        if (paid != other.paid) {
            return false
        }
        if (price != other.price) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with the multiplier 31 (0x1f), and a null string contributes 0. Equal
        // items therefore hash the same, and an item with every field null or zero hashes to 0.
        var superResult = 0x0
        superResult = 0x1f * superResult + (name?.hashCode() ?: 0x0)
        superResult = 0x1f * superResult + (title?.hashCode() ?: 0x0)
        superResult = 0x1f * superResult + (description?.hashCode() ?: 0x0)
        superResult = 0x1f * superResult + (img_url?.hashCode() ?: 0x0)
        superResult = 0x1f * superResult + paid.hashCode()
        superResult = 0x1f * superResult + price.hashCode()
        return superResult
    }

    /**
     * Builds text such as StickerItem(name=null, title=null, description=null, img_url=null,
     * paid=0, price=0), printing null strings as "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("StickerItem(name=")
        builder.append(name)
        builder.append(", title=")
        builder.append(title)
        builder.append(", description=")
        builder.append(description)
        builder.append(", img_url=")
        builder.append(img_url)
        builder.append(", paid=")
        builder.append(paid)
        builder.append(", price=")
        builder.append(price)
        builder.append(')')
        return builder.toString()
    }

    /**
     * The write order must match createFromParcel, and flags is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
        out.writeString(description)
        out.writeString(img_url)
        out.writeInt(paid)
        out.writeInt(price)
    }
}
