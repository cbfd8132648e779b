/*
 * Gathers login credentials plus device, country, build and carrier details; sns_id and email may
 * be null, and os_type defaults to "android".
 */
package co.elvovik.core.model.http

data class ReqLogin(
    val sns_type: String,
    val sns_id: String? = null,
    val device_token: String,
    val password: String,
    val email: String? = null,
    val country: String,
    val build_no: Int,
    val os_type: String = "android",
    val model_name: String,
    val device_unique_id: String,
    val carrier: String
)
