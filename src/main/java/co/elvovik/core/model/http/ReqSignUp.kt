/*
 * Sign-up request combining account details, optional social-login tokens and device information;
 * the six device fields from build_no to country have no defaults, so every caller must supply
 * them.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.account.ServiceAgreement

/**
 * date_of_birth through pkey are var, so callers can fill them in after construction; gender
 * defaults to 0 and is_referral to false.
 */
data class ReqSignUp(
    val nickname: String? = null,
    val sns_type: String? = null,
    val sns_id: String? = null,
    val device_token: String? = null,

    val password: String? = null,
    val gender: Int = 0,
    val username: String? = null,
    val email: String? = null,
    val profile_url: String? = null,
    val phone_number: String? = null,

    // 필수 약관 동의 여부
    val service_agreement: ServiceAgreement? = null,

    var date_of_birth: String? = null,
    var auth_code: String? = null,
    var id_token: String? = null,
    var oauth_token: String? = null,
    var oauth_token_secret: String? = null,
    var k: String? = null,
    var pkey: String? = null,

    // 디바이스정보
    val build_no: Int,
    val os_type: String,
    val os_version: Int,
    val model_name: String,
    val device_unique_id: String,
    val country: String,
    val is_referral: Boolean = false
)
