package co.elvovik.core.model.result

/**
 * Failure is typed Nothing, so with out T one Failure fits any ResultWrapper<T>.
 */
sealed class ResultWrapper<out T> {
    abstract val isSuccess: Boolean

    /** The value of a Success; null for a Failure. */
    fun getOrNull(): T? = (this as? Success)?.value

    /** The throwable a Failure carries; null for a Success or a Failure without one. */
    fun exceptionOrNull(): Throwable? = (this as? Failure)?.throwable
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
