/*
 * Describes one selectable taste option that kotlinx serialization and Gson can both map. Taste's
 * parcel code writes and reads it as one entry of its list. Its parcel layout is id, code, label,
 * then a flagged nullable Boolean.
 */
package co.elvovik.core.model.taste

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

import com.google.gson.annotations.SerializedName

@Serializable
data class TasteData(
    val id: Int = -1,
    val code: String? = "",
    val label: String? = "",
    @SerializedName("is_choose") val isChoose: Boolean? = false
) : Parcelable {
    /**
     * Maps the code to an index: "male" gives 0, "female" gives 1, and any other code, null
     * included, gives 2.
     */
    val genderInValue: Int
        get() {
            when (code) {
                "male" -> return 0
                "female" -> return 1
            }
            return 2
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.code)
        dest.writeString(this.label)
        // 0 marks a null flag, 1 is followed by the flag's value
        val value = when (this.isChoose) {
            null -> 0
            else -> 1
        }
        dest.writeInt(value)
        if (value == 1) {
            dest.writeInt(if (this.isChoose == true) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TasteData> {

        /**
         * Arguments are evaluated in write order, and the flag decides whether a second Int is
         * consumed: 0 yields null, while 1 then 1 yields true.
         */
        override fun createFromParcel(source: Parcel): TasteData = TasteData(
            source.readInt(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<TasteData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TasteData> = Creator()
    }
}
