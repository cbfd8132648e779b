/*
 * Mutable product record whose fields default to null and build number 0.
 */
package co.elvovik.server.model

data class StoreProduct(
    var product: String? = null,
    var model_name: String? = null,
    var build_no: Int = 0
)
