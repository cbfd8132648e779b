/*
 * Carries a keyword name and an integer score, and makes it Parcelable by writing and reading the
 * two fields in one fixed order, name then score.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RespTwitterKeyword(
    val name: String,
    val score: Int = 0,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(score)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RespTwitterKeyword> {
            override fun createFromParcel(source: Parcel): RespTwitterKeyword {
                // Reads in the same order writeToParcel wrote; a null name string makes the !!
                // throw.
                return RespTwitterKeyword(
                    source.readString()!!,
                    source.readInt(),
                )
            }
            override fun newArray(size: Int): Array<RespTwitterKeyword?> {
                return arrayOfNulls(size)
            }
        }
    }
}
