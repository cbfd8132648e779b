/*
 * Holds a token and its secret, both nullable, and makes the pair Parcelable so it can pass
 * through Android Parcels.
 */
package co.elvovik.auth.twitter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TwitterAuthToken(
    val token: String?,
    val secret: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes token before secret, so createFromParcel must read them in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(secret)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TwitterAuthToken> = TwitterAuthTokenCreator()
    }

    class TwitterAuthTokenCreator : Parcelable.Creator<TwitterAuthToken> {
        /**
         * Unlike TwitterAuthConfig, there is no !! here, so null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): TwitterAuthToken =
            TwitterAuthToken(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<TwitterAuthToken?> = arrayOfNulls(size)
    }
}
