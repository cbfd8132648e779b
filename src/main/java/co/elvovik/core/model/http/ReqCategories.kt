/*
 * Request body wrapping a list of category strings.
 */
package co.elvovik.core.model.http

data class ReqCategories(
    val categories: List<String>
)
