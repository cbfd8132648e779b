/*
 * Carries a nullable list of integer manager ids, null by default.
 */
package co.elvovik.server.model

data class UpdateManager(
    var manager_ids: List<Int>? = null
)
