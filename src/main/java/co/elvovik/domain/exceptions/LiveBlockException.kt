/*
 * Exception that defaults to code 90003 and a live walkout message read from app string resources.
 */
package co.elvovik.domain.exceptions

import co.elvovik.R
import co.elvovik.SpoonApplication

class LiveBlockException(
    code: Int = 90003,
    message: String? = SpoonApplication.appContext.getString(R.string.live_popup_walkout)
) : SpoonException(code, message)
