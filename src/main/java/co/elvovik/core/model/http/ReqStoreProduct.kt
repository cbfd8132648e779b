/*
 * Request body carrying product, model name, build number and order id fields.
 */
package co.elvovik.core.model.http

data class ReqStoreProduct(
    val product: String?,
    val model_name: String,
    val build_no: Int,
    val order_id: String,
)
