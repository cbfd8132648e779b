/*
 * Captures a billing Purchase together with a security key and a response code, translates the
 * library's purchase state into the file-private codes 0, 1 and 2, and carries the result between
 * components as a Parcelable. The public constructor fills the fields from the Purchase.
 * writeToParcel and the private Parcel constructor must keep the same field order: five strings,
 * then response, then purchaseState. Equality and hashing look only at securityKey, product and
 * purchaseToken, so two records that differ only in time, order id, response or state compare
 * equal.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName

class StoreVerify : Parcelable {

    /**
     * Defaults to -1, and both constructors overwrite it.
     */
    private var response = -1

    /**
     * 구매 상태
     * 0. 구매 완료
     * 1. 미지정 상태.
     * 2. 사전 승인 완료, 구매 완료 안됨
     */
    @SerializedName("purchase_state")
    private var purchaseState = SPOON_PURCHASE_STATE_UNSPECIFIED_STATE

    @SerializedName("security_key")
    private var securityKey: String? = null

    @SerializedName("product")
    private var product: String? = null

    @SerializedName("purchase_time")
    private var purchaseTime: String? = null

    @SerializedName("purchase_token")
    private var purchaseToken: String? = null

    @SerializedName("order_id")
    private var orderId: String? = null

    /**
     * A null purchase leaves product, time, token and order id null and purchaseState at 1
     * (unspecified); the key and response are set either way.
     */
    constructor(securityKey: String, response: Int, purchase: Purchase?) {
        this.securityKey = securityKey
        purchase?.let {
            // Only the first SKU is kept, and a purchase with no SKUs yields null.
            this.product = it.skus.firstOrNull()
            // Stored as the decimal text of the purchase time in milliseconds, so 1700000000000
            // becomes "1700000000000".
            this.purchaseTime = it.purchaseTime.toString()
            this.purchaseToken = it.purchaseToken
            this.orderId = it.orderId
            // PURCHASED maps to 0 and UNSPECIFIED_STATE to 1; PENDING and any other value fall to
            // 2.
            purchaseState = when (it.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> SPOON_PURCHASE_STATE_PURCHASED
                Purchase.PurchaseState.UNSPECIFIED_STATE -> SPOON_PURCHASE_STATE_UNSPECIFIED_STATE
                else -> SPOON_PURCHASE_STATE_PENDING
            }
        }
        this.response = response
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and reordering either side
     * would shift values into the wrong fields.
     */
    private constructor(parcel: Parcel) {
        securityKey = parcel.readString()
        product = parcel.readString()
        purchaseTime = parcel.readString()
        purchaseToken = parcel.readString()
        orderId = parcel.readString()
        response = parcel.readInt()
        purchaseState = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreVerify) {
            return false
        }
        if (securityKey != other.securityKey) return false
        if (product != other.product) return false
        if (purchaseToken != other.purchaseToken) return false
        return true
    }

    /**
     * Combines the same three fields as equals, so equal objects hash alike; a null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = securityKey?.hashCode() ?: 0
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (purchaseToken?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(securityKey)
            writeString(product)
            writeString(purchaseTime)
            writeString(purchaseToken)
            writeString(orderId)
            writeInt(response)
            writeInt(purchaseState)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<StoreVerify> {
        override fun createFromParcel(parcel: Parcel): StoreVerify {
            return StoreVerify(parcel)
        }

        override fun newArray(size: Int): Array<StoreVerify?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * These codes are sent under purchase_state and are visible only within this file.
 */
private const val SPOON_PURCHASE_STATE_PURCHASED = 0
private const val SPOON_PURCHASE_STATE_UNSPECIFIED_STATE = 1
private const val SPOON_PURCHASE_STATE_PENDING = 2
