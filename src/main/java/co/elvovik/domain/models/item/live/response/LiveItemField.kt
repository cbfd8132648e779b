/*
 * Carries an amount and an effect string, writes them to a Parcel in that order, and converts them
 * into a MessageItem.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.domain.models.MessageItem

data class LiveItemField(
    val amount: Int = 0,
    val effect: String = ""
) : Parcelable {
    /**
     * Reads the int and then the string, in the order writeToParcel writes them; the !! throws if
     * the parcel holds a null string where effect belongs.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(effect)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<LiveItemField> {
        override fun createFromParcel(parcel: Parcel): LiveItemField = LiveItemField(parcel)

        override fun newArray(size: Int): Array<LiveItemField?> = arrayOfNulls(size)
    }

    /**
     * Passes amount and effect to MessageItem by position.
     */
    fun messageItemMapper(): MessageItem = MessageItem(amount, effect)
}
