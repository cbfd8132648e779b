/*
 * Wraps a list of category strings in a single-field data class.
 */
package co.elvovik.server.model

data class Categories(
        val categories: List<String>
)
