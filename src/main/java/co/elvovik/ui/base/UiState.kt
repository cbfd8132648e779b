/*
 * Generic screen state with Loading, Error, Success and Empty cases; covariance lets the
 * Nothing-typed cases stand in for any UiState<T>.
 */
package co.elvovik.ui.base

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Error(
        val code: Int? = null,
        val message: String? = null,
        val messageResId: Int? = null
    ) : UiState<Nothing>()

    data class Success<out T>(val model: T) : UiState<T>()
    object Empty : UiState<Nothing>()
}
