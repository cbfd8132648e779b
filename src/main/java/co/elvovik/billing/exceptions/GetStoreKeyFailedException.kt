/*
 * Billing error for a failed store key fetch, default code -1000.
 */
package co.elvovik.billing.exceptions

class GetStoreKeyFailedException(code: Int = -1000, msg: String = "get store key failed") : BillingException(code, msg)
