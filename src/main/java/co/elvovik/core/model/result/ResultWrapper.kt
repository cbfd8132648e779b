package co.elvovik.core.model.result

/**
 * Failure is typed Nothing, so with out T one Failure fits any ResultWrapper<T>.
 */
sealed class ResultWrapper<out T> {
    abstract val isSuccess: Boolean
    data class Success<out T>(val value: T) : ResultWrapper<T>() {
        override val isSuccess: Boolean = true
    }

    data class Failure(
        val code: Int = -1,
        val message: String? = "",
        val throwable: Throwable? = null,
    ) : ResultWrapper<Nothing>() {
        override val isSuccess: Boolean = false
    }
}
