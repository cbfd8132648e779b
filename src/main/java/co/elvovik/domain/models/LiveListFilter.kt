/*
 * Holds live list filter choices as nullable positions, where null means not chosen, and turns
 * them into server request values. Parcelling writes each of the four positions as a 0/1 presence
 * flag plus the value. Creator reads them back in the same sort, order, gender, country sequence,
 * so both sides must change together. clear resets all four, after which isAllInitial returns
 * true.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.live.LiveSortType
import app.local.Region

data class LiveListFilter(
    var sortPosition: Int? = null,
    var orderPosition: Int? = null,
    var genderPosition: Int? = null,
    var countryPosition: Int? = null,
) : Parcelable {
    companion object {
        const val ORDER_NORMAL = 0
        /**
         * getOrderValue passes this through only when orderPosition is exactly 1. Null or any
         * other position maps to ORDER_NORMAL.
         */
        private const val ORDER_REVERSE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<LiveListFilter> = Creator()
    }

    class Creator : Parcelable.Creator<LiveListFilter> {
        override fun createFromParcel(parcel: Parcel): LiveListFilter {
            // Named arguments are evaluated in the order written, which keeps each flag and value
            // read aligned with writeToParcel.
            return LiveListFilter(
                sortPosition = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                orderPosition = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                genderPosition = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                countryPosition = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
            )
        }

        override fun newArray(size: Int): Array<LiveListFilter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null position uses the given default's server index; otherwise LiveSortType maps the
     * position.
     */
    fun sortValue(default: LiveSortType = LiveSortType.REALTIME_HOT): Int =
        sortPosition?.let { LiveSortType.getServerIndex(it) } ?: default.serverIndex

    fun getOrderValue(): Int = when (orderPosition) {
        ORDER_REVERSE -> ORDER_REVERSE
        else -> ORDER_NORMAL
    }

    // Maps the selected gender position to the server's gender value.
    fun getGenderValue(): Int? = when (genderPosition) {
        // Example: position 1 sends 0 and position 2 sends 1. Position 0 or null sends no gender
        // filter.
        1 -> 0
        2 -> 1
        else -> null
    }

    fun getCountryValue(): String? = when (countryPosition) {
        // Position 0 and null both mean no country. Other positions map to a Region code, or to
        // null when no option matches.
        null, 0 -> null
        else -> Region.CountryOption.findByIndex(countryPosition!!)?.code
    }

    fun isAllInitial(): Boolean {
        return sortPosition == null && orderPosition == null && genderPosition == null && countryPosition == null
    }

    fun clear() {
        sortPosition = null
        orderPosition = null
        genderPosition = null
        countryPosition = null
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each value is written as a presence flag followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: sortPosition 3 writes 1 then 3, while null writes just 0.
        sortPosition.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        orderPosition.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        genderPosition.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        countryPosition.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }
}
