/*
 * Subscribed and expired user lists, each paired with a string, plus a count, made Parcelable.
 * Both pairs go through Java serialization, so the lists and SubsUser values must be serializable
 * at runtime.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class MySubscription (
        val subscribed : Pair<List<SubsUser>, String>,
        val expired: Pair<List<SubsUser>, String>,
        val count: Int
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes both pairs with writeSerializable, then the count. The creator reads them back in the
     * same order and casts them, unchecked, to Pair of List and String.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(subscribed)
        writeSerializable(expired)
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MySubscription> = object : Parcelable.Creator<MySubscription> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): MySubscription = MySubscription(
                    source.readSerializable() as Pair<List<SubsUser>, String>,
                    source.readSerializable() as Pair<List<SubsUser>, String>,
                    source.readInt()
            )
            override fun newArray(size: Int): Array<MySubscription?> = arrayOfNulls(size)
        }
    }
}
