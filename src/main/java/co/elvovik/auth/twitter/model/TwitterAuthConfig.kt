/*
 * Holds the consumer key and secret and makes the pair Parcelable, so it can be written into a
 * Parcel and rebuilt from it.
 */
package co.elvovik.auth.twitter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TwitterAuthConfig(
    val consumerKey: String,
    val consumerSecret: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consumerKey)
        out.writeString(consumerSecret)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TwitterAuthConfig> = TwitterAuthConfigCreator()
    }

    class TwitterAuthConfigCreator : Parcelable.Creator<TwitterAuthConfig> {
        /**
         * Reads the strings in writeToParcel's order; !! throws if either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): TwitterAuthConfig =
            TwitterAuthConfig(
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<TwitterAuthConfig?> = arrayOfNulls(size)
    }
}
