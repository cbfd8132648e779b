/*
 * Exception that defaults to code 30101 and a banned-term message read from app string resources.
 */
package co.elvovik.domain.exceptions

import co.elvovik.R
import co.elvovik.SpoonApplication

class BannedTermException(
    code: Int = 30101,
    message: String? = SpoonApplication.appContext.getString(R.string.banned_term_guide)
) : SpoonException(code, message)
