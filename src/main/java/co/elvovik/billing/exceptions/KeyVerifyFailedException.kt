/*
 * Billing error for a signature that does not match, default code -1000.
 */
package co.elvovik.billing.exceptions

class KeyVerifyFailedException(code: Int = -1000, msg: String = "signature not match") : BillingException(code, msg)
