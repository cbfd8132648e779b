/*
 * Response carrying verify_status, read into verifyStatus with a default of 0.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespBadgeVerify (
    @SerializedName("verify_status")
    val verifyStatus: Int = 0
)
