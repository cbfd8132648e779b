/*
 * Error response that becomes a SpoonException, using the body's code and message before the HTTP
 * fallbacks.
 */
package co.elvovik.data.sources.remote.api.models

import co.elvovik.domain.exceptions.SpoonException

data class AuthErrorResp<T> (
	val error: Error<T>? = null,
	val detail: Detail? = null
) {
	val code: Int? = error?.code
	val message: String? = error?.message

	fun toSpoonException(httpErrorCode: Int, msg: String): SpoonException {

		// With no error body, toSpoonException(401, "x") yields SpoonException(401, "x").
		val errorCode = if (code == null) {
			error?.code ?: httpErrorCode
		} else {
			code
		}

		return SpoonException(
			errorCode,
			message ?: error?.message ?: msg
		)

	}

}
