/*
 * Response holding verify_status, which defaults to REQUESTED (0) when none is given.
 */
package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

data class BadgeVerifyResp(
    @SerializedName("verify_status")
    val verifyStatus: Int = BadgeVerifyStatus.REQUESTED
)
