/*
 * Billing error for a failed SKU query, default code -1000.
 */
package co.elvovik.billing.exceptions

class QuerySkuFailedException(code: Int = -1000, msg: String = "querying sku is failed") : BillingException(code, msg)
