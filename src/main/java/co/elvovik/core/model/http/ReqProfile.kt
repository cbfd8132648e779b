package co.elvovik.core.model.http

import mm.c_2

/**
 * Every field is optional and defaults to null.
 */
data class ReqProfile(
    val nickname: String? = null,
    @c_2("profile_key")
    val profileKey: String? = null,
    @c_2("profile_cover_key")
    val profileCoverKey: String? = null,
    @c_2("date_of_birth")
    val dateOfBirth: String? = null,
    val gender: Int? = null,
    val country: String? = null
)
