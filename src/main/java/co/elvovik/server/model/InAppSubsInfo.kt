/*
 * Holds status, name, platform and expire_date, which Gson reads into expireDate; the numbers
 * default to 0.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class InAppSubsInfo(
    var status: Int?      = 0,
    @SerializedName("expire_date")
    val     expireDate: String? = null,
      val     name: String? = null,
      val     platform: Int?    = 0
)
