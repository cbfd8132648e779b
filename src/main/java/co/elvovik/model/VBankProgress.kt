/*
 * Holds one virtual-bank payment record that Gson fills from JSON by the serialized names, and
 * turns its two date strings into display text or epoch millis. The eight strings go into a Parcel
 * in one fixed order, and the Parcel constructor reads them back in that same order, so the two
 * lists must stay aligned field by field. CREATOR hands unparceling to that constructor.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.auth.BASE_DATE_TIME_FORMAT
import co.elvovik.util.parsedTime
import com.google.gson.annotations.SerializedName

class VBankProgress() : Parcelable {

	@SerializedName("p_oid") var id: String? = null
	@SerializedName("p_amt") var amount: String? = null
	@SerializedName("p_type") var type: String? = null
	@SerializedName("p_goods") var goods: String? = null
	/**
	 * Has no serialized name, so Gson matches it to a JSON key spelled exactly created.
	 */
	var created: String? = null
	@SerializedName("pay_due_date") var payDueDate: String? = null
	@SerializedName("account_number") var accountNumber: String? = null
	@SerializedName("bank_name") var bankName: String? = null

	/**
	 * Any exception thrown while parsing or formatting gives an empty string instead of reaching
	 * the caller; getDueDate does the same.
	 */
	fun getCreateDate(): String = try {
		BASE_DATE_TIME_FORMAT.format(created.parsedTime)
	} catch (e: Exception) {
		""
	}

	fun getDueDate(): String = try {
		BASE_DATE_TIME_FORMAT.format(payDueDate.parsedTime)
	} catch (e: Exception) {
		""
	}

	/**
	 * Unlike the text getters, this falls back to the current time when payDueDate parses to null,
	 * so it always yields a number.
	 */
	val dueDateTime: Long
		get(){
			return payDueDate.parsedTime
				?:System.currentTimeMillis()
		}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeString(id)
			writeString(amount)
			writeString(type)
			writeString(goods)
			writeString(created)
			writeString(payDueDate)
			writeString(accountNumber)
			writeString(bankName)
		}
	}

	override fun describeContents(): Int {
		return 0
	}


	constructor(parcel:Parcel):this(){
		id = parcel.readString()
		amount = parcel.readString()
		type = parcel.readString()
		goods = parcel.readString()
		created = parcel.readString()
		payDueDate = parcel.readString()
		accountNumber = parcel.readString()
		bankName = parcel.readString()
	}

	companion object CREATOR : Parcelable.Creator<VBankProgress> {
		override fun createFromParcel(parcel: Parcel): VBankProgress {
			return VBankProgress(parcel)
		}

		override fun newArray(size: Int): Array<VBankProgress?> {
			return arrayOfNulls(size)
		}
	}
}
