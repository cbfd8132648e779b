package co.elvovik.domain.exceptions

import co.elvovik.R
import co.elvovik.SpoonApplication

/**
 * 누적 시도 횟수를 초과함
 */
class OverTryException(code: Int = 429, message: String? = SpoonApplication.appContext.getString(R.string.result_over_try_server_error)) :
    SpoonException(code, message)
