/*
 * A parcelable tier with a name and title; flags report which known tier name it has, ignoring
 * case.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Tier(
        var name: String,
        var title: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(title)
        }

        /**
         * Reads fields in the order writeToParcel wrote them, name then title; a null string
         * throws at the !! check.
         */
        companion object CREATOR : Parcelable.Creator<Tier> {
            override fun createFromParcel(parcel: Parcel): Tier {
                return Tier(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Tier?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Case-insensitive, so a name of Original also counts.
         */
        val isOriginal: Boolean get() = name.equals("original", true)

        val isPartner: Boolean get() = name.equals("partner", true)

        val isChoice: Boolean get() = name.equals("choice", true)

        val isMkt: Boolean get() = name.equals("mkt", true)

        val isPick: Boolean get() = name.equals("pick", true)
    }
