package co.elvovik.model

import com.google.gson.annotations.SerializedName

/**
 * statusCode defaults to 200, so a response without status_code counts as new.
 */
data class AccountCheck (
    @SerializedName("status_code" ) val statusCode : Int     = 200,
    @SerializedName("k"           ) val key  : String? = null,
    @SerializedName("is_password" ) val isPassword   : Boolean = false
) {
    /** 신규 사용자 인 경우 true */
    fun isNew() = statusCode == 200
    /** 이미 존재하는 id인 경우 true */
    fun isDuplication() = statusCode == 409
}
