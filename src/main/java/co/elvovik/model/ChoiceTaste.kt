/*
 * Carries an optional list of taste ids and parcels it with a leading marker so that null and
 * present lists stay distinct.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChoiceTaste(
    @SerializedName("taste_data_ids")
    private val tasteDatas: List<Int>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout is a 0 marker for null, or a 1 marker, then the size, then each id; for example,
        // [3, 7] writes 1, 2, 3, 7.
        if (tasteDatas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasteDatas.size)
            tasteDatas.forEach {
                parcel.writeInt(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoiceTaste> {
            override fun createFromParcel(parcel: Parcel): ChoiceTaste {
                return ChoiceTaste(
                    with(parcel) {
                        // Mirrors the writer, so an empty list (written as 1, 0) reads back as an
                        // empty list rather than null.
                        if (0 == readInt()) {
                            null
                        } else {
                            val len = readInt()
                            mutableListOf<Int>().run {
                                for (i in 0 until len) {
                                    add(readInt())
                                }
                                this
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ChoiceTaste?> {
                return arrayOfNulls(size)
            }
        }
    }
}
