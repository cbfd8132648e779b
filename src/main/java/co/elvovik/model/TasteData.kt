/*
 * Describes one selectable taste option and can turn its gender code into a number. It parcels
 * itself as id, code and label, then isChoose as a presence flag followed by its value.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TasteData(
    val id: Int = -1,
    val code: String? = "",
    val label: String? = "",
    @SerializedName("is_choose") val isChoose: Boolean? = false
) : Parcelable {

    /** Maps the gender code to 0 (male), 1 (female) or 2 (all); null for any other code. */
    fun getGenderInValue(): Int? = when (code) {
        "male" -> 0
        "female" -> 1
        "all" -> 2
        else -> null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(label)
        // The inner writeInt(1) runs while this argument is evaluated, before the outer call
        // writes. A non-null isChoose therefore writes flag 1 and then 0 or 1, while a null one
        // writes a single 0. For example, true writes 1, 1, and null writes 0.
        parcel.writeInt(
            when (isChoose == null) {
                true -> 0
                false -> {
                    parcel.writeInt(1)
                    when (isChoose) {
                        null, false -> 0
                        true -> 1
                    }
                }
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TasteData> = object : Parcelable.Creator<TasteData> {
            override fun createFromParcel(parcel: Parcel): TasteData {
                return TasteData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TasteData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
