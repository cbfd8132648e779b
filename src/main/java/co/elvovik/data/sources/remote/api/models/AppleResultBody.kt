/*
 * Auth result body with tokens, a result code and a ban result, made Parcelable by hand so it can
 * be written to and read back from a Parcel.
 */
package co.elvovik.data.sources.remote.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AppleResultBody(
	var token: String = "",
	@SerializedName("refresh_token")
	var refreshToken: String = "",
	@SerializedName("result_code")
	var resultCode: String = "",
	@SerializedName("result")
	var result: BanResult = BanResult(),
) : Parcelable {
	/**
	 * True only when both tokens are non-empty; the default empty strings make it false.
	 */
	val isPossibleJwt: Boolean
		get() = token.isNotEmpty() && refreshToken.isNotEmpty()

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match the reads in createFromParcel: three strings first, then
	 * BanResult writes its own fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(token)
		parcel.writeString(refreshToken)
		parcel.writeString(resultCode)
		result.writeToParcel(parcel, flags)
	}

	companion object CREATOR : Parcelable.Creator<AppleResultBody> {
		override fun createFromParcel(parcel: Parcel): AppleResultBody {
			// readString()!! throws if a slot holds null. BanResult is rebuilt through its
			// CREATOR, starting right after the three strings.
			return AppleResultBody(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcelableCreator<BanResult>().createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<AppleResultBody?> {
			return arrayOfNulls(size)
		}
	}
}
