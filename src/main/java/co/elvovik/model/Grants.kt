/*
 * Eight integer permission flags parcelled as eight ints in declaration order, with helpers that
 * turn flags into booleans. Most helpers treat only 1 as granted; isLiveBlock reads -1 on live as
 * blocked, and isBlock is true for any login other than 1.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class Grants(
    val login: Int = 0,
    val cast: Int = 0,
    val talk: Int = 0,
    val live: Int = 0,
    val adult: Int = 0,
    val phone: Int = 0,
    val payment: Int = 0,
    val auth: Int = 0
) : Parcelable {
    /**
     * This write order must match the positional reads in createFromParcel; a new field has to be
     * appended in the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(login)
        parcel.writeInt(cast)
        parcel.writeInt(talk)
        parcel.writeInt(live)
        parcel.writeInt(adult)
        parcel.writeInt(phone)
        parcel.writeInt(payment)
        parcel.writeInt(auth)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isAuth(): Boolean = auth == 1

    fun isLiveAuth(): Boolean = live == 1

    /**
     * For live, 1 makes isLiveAuth true, -1 makes this true, and 0 makes both false.
     */
    fun isLiveBlock(): Boolean = live == -1

    fun isTalkAuth(): Boolean = talk == 1

    fun isCastAuth(): Boolean = cast == 1

    fun isAdultAuth(): Boolean = adult == 1

    fun isPaymentAuth(): Boolean = payment == 1

    /**
     * 1: 정상, 그 외: 유저 차단
     */
    fun isBlock(): Boolean = login != 1

    companion object CREATOR : Parcelable.Creator<Grants> {
        override fun createFromParcel(parcel: Parcel): Grants {
            return Grants(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Grants?> {
            return arrayOfNulls(size)
        }
    }

}
