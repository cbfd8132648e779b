package co.elvovik.core.model.http

import mm.c_2

/**
 * Holds only the new password value.
 */
data class ReqUpdatePassword(@c_2("new_password") val newPassword: String)
