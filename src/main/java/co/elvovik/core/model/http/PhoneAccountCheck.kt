package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

/**
 * 전화번호로 계정 조회
 */
data class PhoneAccountCheck(
    val msisdn: String = "", // 전화번호
    @SerializedName("status_code")
    val statusCode: Int = -1, // 회원 여부
    @SerializedName("profile_key")
    val profileKey: String
)
