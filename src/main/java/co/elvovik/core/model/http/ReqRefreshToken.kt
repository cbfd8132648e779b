package co.elvovik.core.model.http

import mm.c_2

/**
 * All three fields are required, and none has a default.
 */
data class ReqRefreshToken(
  @c_2("user_id")
  val userId: Int,
  @c_2("device_unique_id")
  val deviceUUID: String,
  @c_2("refresh_token")
  val refreshToken: String
)
