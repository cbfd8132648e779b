/*
 * Holds the subscribed and expired user lists, each paired with an optional string, plus a count,
 * and moves them through an Android Parcel. Each pair is sent as a single Serializable value and
 * read back by the Parcel constructor that CREATOR calls.
 */
package co.elvovik.core.model.subscription

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.http.RespSubscriptionUser

data class MySubscription(
    val subscribed: Pair<List<RespSubscriptionUser>, String?>,
    val expired: Pair<List<RespSubscriptionUser>, String?>,
    val count: Int
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: subscribed, then expired, then count; the
     * casts back to Pair are unchecked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Pair<List<RespSubscriptionUser>, String>,
        parcel.readSerializable() as Pair<List<RespSubscriptionUser>, String>,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(subscribed)
        parcel.writeSerializable(expired)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MySubscription> {
        override fun createFromParcel(parcel: Parcel): MySubscription {
            return MySubscription(parcel)
        }

        override fun newArray(size: Int): Array<MySubscription?> {
            return arrayOfNulls(size)
        }
    }

}
