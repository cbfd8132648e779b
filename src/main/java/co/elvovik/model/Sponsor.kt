/*
 * Holds one sponsorship record for JSON decoding through Gson, Android parceling and list diffing.
 * writeToParcel and Creator.createFromParcel must keep the same field order: user, amount,
 * exchangeStatus, then created.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.UserItem
import com.google.gson.annotations.SerializedName

data class Sponsor(
    @SerializedName("to_user") val user: Author? = UserItem(),
    val amount: Int = 0,
    @SerializedName("exchange_status") val exchangeStatus: Int = 0,
    val created: String = ""
) : Parcelable {
    /**
     * Declared in the class body, so it is left out of equals, copy and the parcel, and is false
     * again after unparceling.
     */
    var isSubscriptionUser = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(user, flags)
        out.writeInt(amount)
        out.writeInt(exchangeStatus)
        out.writeString(created)
    }

    class Creator : Parcelable.Creator<Sponsor> {
        override fun createFromParcel(parcel: Parcel) = Sponsor(
            @Suppress("DEPRECATION")
            parcel.readParcelable(Sponsor::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Sponsor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sponsor> = Creator()

        /**
         * Items count as the same when their user ids match, and two null users also match.
         * Contents are compared with data-class equality over the four constructor fields.
         */
        val diffUtil: DiffUtil.ItemCallback<Sponsor> by lazy {
            object : DiffUtil.ItemCallback<Sponsor>() {
                override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean =
                    oldItem.user?.id == newItem.user?.id

                override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean =
                    oldItem == newItem
            }
        }
    }
}
